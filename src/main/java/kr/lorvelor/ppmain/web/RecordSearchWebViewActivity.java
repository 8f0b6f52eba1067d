/*
 * Opens the shared web view screen as is, because each override only forwards creation and key
 * events to WebViewActivity.
 */
package kr.lorvelor.ppmain.web;

import android.os.Bundle;
import android.view.KeyEvent;

public class RecordSearchWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
