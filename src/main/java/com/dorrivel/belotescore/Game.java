/*
 * Keeps a running two-team score in an Android activity. Each call to addScore reads the two
 * entered round points, adds them to totals held as the last line of two text buffers, shows both
 * buffers and clears the inputs. Once either new total reaches 151, a dialog appears: with the
 * kapo box checked it only informs, otherwise it names a winner and pressing OK finishes the
 * activity.
 */
package com.dorrivel.belotescore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class Game extends Activity {

    /**
     * Each buffer starts with "\n0" so the first read of its last line gives 0, and every round
     * appends " + points\ntotal", which keeps the total on the last line.
     */
    public StringBuilder homeOutput = new StringBuilder("\n0");
    public StringBuilder awayOutput = new StringBuilder("\n0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }

    public void addScore(View view) {

        EditText textHome = findViewById(R.id.home);
        int homeScore = 0;
        // An empty field counts as 0, while non-numeric text makes parseInt throw.
        if(textHome.getText().toString().length() > 0) {
            homeScore = Integer.parseInt(textHome.getText().toString());
        }

        EditText textAway = findViewById(R.id.away);
        int awayScore = 0;
        if(textAway.getText().toString().length() > 0) {
            awayScore = Integer.parseInt(textAway.getText().toString());
        }

        // The running total is the last line of each score table
        int lastScoreHome = Integer.parseInt(homeOutput.substring(homeOutput.lastIndexOf("\n") + 1));
        int lastScoreAway = Integer.parseInt(awayOutput.substring(awayOutput.lastIndexOf("\n") + 1));


        // Example: from "\n0" with 82 points the buffer becomes "\n0 + 82\n82".
        homeOutput.append(String.format(" + %d\n%d", homeScore, homeScore + lastScoreHome));

        awayOutput.append(String.format(" + %d\n%d", awayScore, awayScore + lastScoreAway));

        TextView homeScoreTable = findViewById(R.id.homeScoreTable);
        homeScoreTable.setText(homeOutput);

        TextView awayScoreTable = findViewById(R.id.awayScoreTable);
        awayScoreTable.setText(awayOutput);

        CheckBox kapo = findViewById(R.id.kapo);
        boolean kapoChecked = kapo.isChecked();

        // The check uses the new totals, so home at 100 scoring 60 reaches 160 and triggers it.
        if (((homeScore + lastScoreHome) >= 151 || (awayScore + lastScoreAway) >= 151) && kapoChecked) {
            AlertDialog.Builder builder= new AlertDialog.Builder(Game.this);
            builder.setTitle("КАПО");
            builder.setMessage("С капо не се излиза !");
            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        if (((homeScore + lastScoreHome) >= 151 || (awayScore + lastScoreAway) >= 151) && !kapoChecked) {
            AlertDialog.Builder builder= new AlertDialog.Builder(Game.this);
            builder.setTitle("Победа!");
            // Equal totals fall to the else branch and its away-side message.
            if ((homeScore + lastScoreHome) > (awayScore + lastScoreAway)) {
                builder.setMessage("Ние печелим !");
            } else {
                builder.setMessage("Вие печелите !");
            }

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Game.this.finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        textHome.setText("");
        textAway.setText("");
    }

}
