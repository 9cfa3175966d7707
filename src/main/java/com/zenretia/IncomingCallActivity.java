package com.zenretia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Caller-ID screen for state-level users. CustomBroadcastReceiver starts it with the extras of the
 * phone-state broadcast (incoming_number) and "details", the local description of that number.
 * SINGLE_TOP brings a new call to the open screen through onNewIntent.
 */
public class IncomingCallActivity extends AppCompatActivity {

    TextView incoming_number, incoming_details;
    Button incoming_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);

        getSupportActionBar().setTitle("Wisdom Guide");

        incoming_number = (TextView) findViewById(R.id.incoming_number);
        incoming_details = (TextView) findViewById(R.id.incoming_details);
        incoming_close = (Button) findViewById(R.id.incoming_close);

        incoming_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showCallDetails(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showCallDetails(intent);
    }

    private void showCallDetails(Intent intent) {
        String phoneNr = intent.getStringExtra("incoming_number");
        String details = intent.getStringExtra("details");
        System.out.println("IncomingCallActivity phoneNr: " + phoneNr);
        System.out.println("IncomingCallActivity details: " + details);
        incoming_number.setText(phoneNr);
        incoming_details.setText(details);
    }
}
