/*
 * Shows one web page: the WebView in wed_layout loads the URL passed as the intent's "url" string
 * extra.
 */
package com.obrania.shipin;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wed_layout);
		((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
	}
}
