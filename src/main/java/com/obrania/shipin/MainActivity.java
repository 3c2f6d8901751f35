/*
 * Puts a MainPage's view from initView into the main_frame container, then calls initData, so the
 * view is attached before the data step runs.
 */
package com.obrania.shipin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obrania.shipin.page.MainPage;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MainPage page = new MainPage(this);
		((FrameLayout) findViewById(R.id.main_frame)).addView(page.initView());
		page.initData();
	}
}
