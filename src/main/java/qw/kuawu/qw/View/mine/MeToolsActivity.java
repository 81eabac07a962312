/*
 * Opens a screen that runs only the base Activity setup and sets no layout.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.os.Bundle;

/**
 * 常用工具
 */
public class MeToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
