/*
 * Shows a paged video listing in a pull-to-refresh list and opens the chosen entry's URL in
 * WedActivity. initView must run before anything else, because it creates the list and adapter
 * that the other methods use. initData asks xUtils for one page, and analysisJson parses the reply
 * with Gson into Root/Data/Info and appends it to the shared list that MyAdapter draws. Pull
 * gestures post delayed Handler messages that either reload from page 1 or fetch the next page.
 * The page counter i and the page total pages tie these steps together.
 */
package com.obrania.shipin.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrania.shipin.R;
import com.obrania.shipin.WedActivity;
import com.obrania.shipin.base.Data;
import com.obrania.shipin.base.Info;
import com.obrania.shipin.base.Root;
import com.obrania.shipin.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MainPage extends BasePage implements XListView.IXListViewListener,AdapterView.OnItemClickListener {

	private XListView list_view;
	MyAdapter adapter;
	private Context ctx;
	/**
	 * True until initData starts the first request; a Refresh sets it back so page 1 is loaded
	 * again.
	 */
	Boolean isFirst = true;
	private Root root;
	private Data data;
	private List<Info> infoList;
	private int pas;
	private int top;
	/**
	 * Every item loaded so far, across all pages, in arrival order; MyAdapter reads only this
	 * list.
	 */
	private List<Info> list;
	/**
	 * Total page count from the latest response; it stays 0 until a response has been parsed.
	 */
	private int pages;
	/**
	 * Number of the page last requested.
	 */
	private int i=1;

	public MainPage(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		list = new ArrayList<Info>();
	}

	@Override
	public View initView() {
		View view =  View.inflate(ctx, R.layout.layout_page, null);
		list_view = view.findViewById(R.id.list_view);
		list_view.setPullLoadEnable(true);
		list_view.setXListViewListener(this);
		adapter = new MyAdapter();
		list_view.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void initData() {
		//请求网络---》数据填充到界面
		if (isFirst) {
			String url = "http://www.video-site.example/others/index.php?m=home&v=video&a=getpagelist&page=1";
			isFirst = false;
			requestData(url);
			i = 1;
			System.out.println("第一次加载");
		} else {
			// With pages = 3 and i = 3, the last page is already held, so no request is sent and
			// the pull indicators are stopped at once.
			if (i>=pages) {
				Toast.makeText(ctx, "已经加载到最后啦", Toast.LENGTH_SHORT).show();
				onLoad();
				return;
			}
			i++;
			String morePath = "http://www.video-site.example/others/index.php?m=home&v=video&a=getpagelist&page="+i;
			System.out.println("加载更多++++++++++" +morePath);
			requestData(morePath);
		}
		list_view.setAdapter(adapter);
	}
	private void requestData(String url) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			public void onSuccess(String result) {
				//解析数据
				analysisJson(result);
			}

			public void onError(Throwable ex, boolean isOnCallback) {
				// Undoes the increment from initData, so the next load-more asks for the same page
				// again; e.g. a failed request for page 3 leaves i at 2.
				i--;
				Toast.makeText(ctx, "加载失败", Toast.LENGTH_SHORT).show();
			}
			//取消
			public void onCancelled(Callback.CancelledException cancelledException) {
			}

			public void onFinished() {

			}
		});
	}
	private void analysisJson(String response) {
		Gson gson = new Gson();
		root = gson.fromJson(response, Root.class);
		infoList = new ArrayList<Info>();
		// pages is overwritten on every response, so it always reflects the server's latest total.
		data = root.getData();
		pages = data.getPages();
		infoList = data.getInfo();
		if (infoList.size() > 4) {
			System.out.println(infoList.get(4).getTitle()+"+++++++++++++++++++");
		}
		addList(infoList);
		// Runs from the network callback after the new page has been appended, so the list redraws
		// with the extra rows.
		adapter.notifyDataSetChanged();
	}
		private final int LoadMore = 0;
		private final int Refresh = 1;
		/**
		 * Pull gestures arrive here 2000 ms later; removeMessages in onRefresh and onLoadMore
		 * means repeated pulls within that window collapse into a single run.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case LoadMore:
						initData();
						// The request started by initData is asynchronous, so this count covers
						// only the items held before the new page arrives.
						list_view.setSelection(adapter.getCount() - 1);
						adapter.notifyDataSetChanged();
						onLoad();
						break;
					case Refresh:
						// The list is emptied and the counters are reset before initData, so that
						// the call takes its first-load branch and asks for page 1.
						list.clear();
						isFirst = true;
						i = 1;
						initData();
						if (adapter == null) {
							adapter =new MyAdapter();
						}
						list_view.setAdapter(adapter);
						adapter.notifyDataSetInvalidated();
						onLoad();
						break;
				}
			};
		};
	@Override
	public void onRefresh() {
		handler.removeMessages(Refresh);
		handler.sendEmptyMessageDelayed(Refresh, 2000);
	}

	@Override
	public void onLoadMore() {
		handler.removeMessages(LoadMore);
		handler.sendEmptyMessageDelayed(LoadMore, 2000);
	}
	//添加到List集合
	private void addList(List<Info> list1) {
		// Walks the field infoList rather than the parameter; analysisJson passes that same list,
		// so both give the same items.
		for (Info info : infoList) {
			list.add(info);
		}
	}
	//适配器
	public class MyAdapter extends BaseAdapter {

		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder vh;

			// A recycled row already carries its ViewHolder in its tag, which avoids inflating and
			// looking up the views again.
			if (convertView == null) {
				view = View.inflate(ctx, R.layout.layout_item, null);
				vh = new ViewHolder();
				vh.iv_img = view.findViewById(R.id.item_image);
				vh.tv_title = view.findViewById(R.id.item_bt);
				view.setTag(vh);
			} else {
				view = convertView;
				vh = (ViewHolder) view.getTag();
			}		
			Info info = list.get(position);
			vh.tv_title.setText(info.getTitle());
			bindImage(vh.iv_img,info.getPic());
			//加载xUtils3
			return view;
		}
	}

	private class ViewHolder {
		ImageView iv_img;
		TextView tv_title;
		TextView tv_js;
	}
	//请求图片
	private void bindImage(final ImageView iv_img, final String url) {
		// Drawable aaa is shown while the image loads and if it fails; GIFs are skipped, and the
		// image is cropped to fill the view.
		ImageOptions option = new ImageOptions.Builder()
				.setIgnoreGif(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(R.drawable.aaa)
				.setFailureDrawableId(R.drawable.aaa)
				.build();
		x.image().bind(iv_img, url, option,new Callback.CommonCallback<Drawable>() {
			@Override
			public void onSuccess(Drawable result) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
	private void onLoad() {
		list_view.stopRefresh();
		list_view.stopLoadMore();
		// Sets the header's last-refresh text to a fixed "just now" label.
		list_view.setRefreshTime("刚刚");
	}
	//监听
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is reduced by one before indexing, so row positions are taken to be
		// one ahead of the indices in list.
		Info info = list.get(position-1);
		Intent intent = new Intent(ctx,WedActivity.class);
		intent.putExtra("url",info.getUrl());
		ctx.startActivity(intent);
	}
}
