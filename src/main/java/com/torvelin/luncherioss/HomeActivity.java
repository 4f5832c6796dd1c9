package com.torvelin.luncherioss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelin.luncherioss.widget.AppDrawerPageOsLauncher;

/**
 * The launcher's home screen: the paged app drawer with its page indicator.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppDrawerPageOsLauncher drawer = findViewById(R.id.drawer);
        drawer.setIndicator(findViewById(R.id.indicator));
    }
}
