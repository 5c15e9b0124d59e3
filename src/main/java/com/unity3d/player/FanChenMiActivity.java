/*
 * Shows the fangchenmi layout as a screen of its own; ExitGame reacts to the exit action.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class FanChenMiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangchenmi);

        Button button = findViewById(R.id.exit_btn);
    }

    public void ExitGame(View view)
    {
        // Only shows a short toast; the activity is not finished here.
        Toast.makeText(this, "退出游戏", Toast.LENGTH_SHORT).show();
    }

}
