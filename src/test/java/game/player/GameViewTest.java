/*
 * Drives GameView without its thread: a FIRE press followed by tick calls until the turn passes,
 * and the star and pound volume keys.
 */
package game.player;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import app.game.MusicPlayer;
import app.game.RecordingGraphics;

public class GameViewTest {

	@BeforeClass
	public static void emulator() {
		RecordingGraphics.startEmulator();
	}

	@Test
	public void fireMovesThePlayerByTheRollAndPassesTheTurn() {
		GameView view = new GameView();
		int seat = view.seat;
		// The first turn goes to the deck's first entry.
		assertEquals(Player2.deck[0], seat);
		Player2 player = view.players[seat];
		assertEquals(Player2.PLAYER_STATE_WAIT, player.getState());

		view.keyPressed(view.getKeyCode(Canvas.FIRE));
		assertTrue(view.roll >= 1 && view.roll <= 6);
		assertEquals(1, view.getCell(seat).state);
		// The loop ends once the turn passes; the 1000 cap keeps a stuck walk from hanging the
		// test.
		for (int i = 0; i < 1000 && view.seat == seat; i++)
			view.tick();

		assertEquals(Player2.PLAYER_STATE_REST, player.getState());
		assertEquals(view.roll, player.getStepCount());
		// Every roll from 1 to 6 starts at cell 0 and ends on the seat's own position on cell
		// roll.
		assertEquals(Player2.trackPositions[view.roll][seat][0], player.getPosX());
		assertEquals(Player2.trackPositions[view.roll][seat][1], player.getPosY());
		assertEquals(0, view.getCell(seat).state);
		// After the rest the deck has moved on by one entry.
		assertEquals(Player2.deck[1], view.seat);
		assertEquals(Player2.PLAYER_STATE_WAIT, view.players[view.seat].getState());
	}

	@Test
	public void starAndPoundChangeTheVolume() {
		GameView view = new GameView();
		// Each key moves the volume by 10: 50 becomes 40, then two pounds make 60.
		MusicPlayer.setVolume(50);
		view.keyPressed(Canvas.KEY_STAR);
		assertEquals(40, MusicPlayer.getVolume());
		view.keyPressed(Canvas.KEY_POUND);
		view.keyPressed(Canvas.KEY_POUND);
		assertEquals(60, MusicPlayer.getVolume());
	}
}
