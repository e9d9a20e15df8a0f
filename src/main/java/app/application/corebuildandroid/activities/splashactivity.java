package app.application.corebuildandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.application.corebuildandroid.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The launcher: shows the app's name in root_view and opens homeactivity with this launch's
 * action, data, type and extras (a deep link, a shared file or a "configaction" extra).
 */
public class splashactivity extends AppCompatActivity {

    @BindView(R.id.root_view)
    public RelativeLayout root_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startActivity(new Intent(getIntent()).setClass(this, homeactivity.class));
        finish();
    }
}
