/*
 * Drives the Game activity under Robolectric by typing scores and clicking add, then checks the
 * running tables, the input clearing and the win or kapo dialogs. The round helper feeds one round
 * and returns the newest dialog. The press helper clicks a dialog button, then drains the main
 * looper so posted work runs before the asserts.
 */
package com.dorrivel.belotescore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * JUnit makes a new instance per test, so each test starts with a fresh activity.
     */
    private Game game = Robolectric.buildActivity(Game.class).setup().get();

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private AlertDialog round(String home, String away) {
        ((TextView) game.findViewById(R.id.home)).setText(home);
        ((TextView) game.findViewById(R.id.away)).setText(away);
        game.findViewById(R.id.add).performClick();
        // The first test gets null here because its rounds never raise a dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundsAddUpInBothTables() {
        // An empty field counts as zero, as the away table's "0 + 0" line shows.
        round("20", "");
        assertNull(round("30", "5"));
        // Each line shows previous total plus this round (0 + 20, then 20 + 30), and the last line
        // shows the new total of 50.
        assertEquals("\n0 + 20\n20 + 30\n50", text(R.id.homeScoreTable));
        assertEquals("\n0 + 0\n0 + 5\n5", text(R.id.awayScoreTable));
        assertEquals("", text(R.id.home) + text(R.id.away));
    }

    @Test
    public void winnerShowsAndOkClosesTheGame() {
        AlertDialog dialog = round("151", "10");
        assertEquals("Победа!", shadowOf(dialog).getTitle());
        assertEquals("Ние печелим !", shadowOf(dialog).getMessage());
        assertFalse(game.isFinishing());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());

        game = Robolectric.buildActivity(Game.class).setup().get();
        // With a 160 to 160 tie, the away side's message is shown.
        assertEquals("Вие печелите !", shadowOf(round("160", "160")).getMessage());
    }

    @Test
    public void kapoShowsNoticeAndTheGameGoesOn() {
        game.findViewById(R.id.kapo).performClick();
        AlertDialog dialog = round("160", "");
        assertEquals("КАПО", shadowOf(dialog).getTitle());
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing() || game.isFinishing());
        round("10", "");
        // The kapo round still counted 160, so 10 more gives 170.
        assertTrue(text(R.id.homeScoreTable).endsWith("\n170"));
    }
}
