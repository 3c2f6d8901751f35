// A stand-in for the video site that the app reads, which can't be had here: it answers the list's
// pages as JSON, a video a line of the titles file, and each picture url with pic.png beside it.
// Start: java stubs/VideoSite.java <port> <titles file>. The app reaches it as its HTTP proxy.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class VideoSite {
	static final int PAGE_SIZE = 5;

	public static void main(String[] args) throws Exception {
		Path file = Path.of(args[1]);
		List<String> titles = Files.readAllLines(file);
		byte[] pic = Files.readAllBytes(file.resolveSibling("pic.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			byte[] body = uri.getPath().startsWith("/pic/") ? pic : new byte[0];
			if (uri.getPath().equals("/others/index.php") && uri.getQuery().contains("a=getpagelist")) {
				int page = Integer.parseInt(uri.getQuery().replaceAll(".*page=", ""));
				String site = "\"http://" + uri.getHost() + "/", info = "";
				for (int id = Math.max(1, page * PAGE_SIZE - PAGE_SIZE + 1); id <= Math.min(titles.size(), page * PAGE_SIZE); id++) {
					info += (info.isEmpty() ? "" : ",") + "{\"id\":\"" + id + "\",\"title\":\"" + titles.get(id - 1).replace("\"", "\\\"")
							+ "\",\"urls\":" + site + "video/" + id + ".html\",\"pic\":" + site + "pic/" + id + ".png\"}";
				}
				int pages = (titles.size() + PAGE_SIZE - 1) / PAGE_SIZE;
				body = ("{\"data\":{\"pages\":" + pages + ",\"info\":[" + info + "]}}").getBytes("UTF-8");
			}
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
