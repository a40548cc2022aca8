/*
 * Minimal activity that shows a name passed in its launch intent; createIntent stores that name
 * under the same "Name" extra key that onCreate reads back.
 */
package net.brasaro.go.core.sample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import net.brasaro.go.core.R;

/**
 * A dummy activity used for testing
 *
 */
public class DummyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);
        View view = findViewById(R.id.textView);
        // If the layout lacks this view, nothing is shown; if the extra is missing, the text is
        // set to null.
        if(view != null) {
            ((TextView) view).setText(getIntent().getStringExtra("Name"));
        }
    }

    public static Intent createIntent(Context context, String name) {
        Intent intent = new Intent(context, DummyActivity.class);
        intent.putExtra("Name", name);
        return intent;
    }

}
