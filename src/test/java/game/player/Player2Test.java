/*
 * Exercises Player2 through a fresh GameView per test: starting stats, sorted slot rows, tokens
 * and their board owners, the shared deck, walking the track, rankings and mirrored drawing. The
 * deck, rankings and track are static on Player2, so each test rebuilds the view and deals the
 * deck back to 0..3 first.
 */
package game.player;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.game.RecordingGraphics;

public class Player2Test {

	private GameView view;
	private Player2 player;

	@BeforeClass
	public static void emulator() {
		RecordingGraphics.startEmulator();
	}

	@Before
	public void freshPlayer() {
		view = new GameView();
		Player2.initDeck(4);
		player = view.players[0];
		// A budget of 5000 replaces seat 0's start budget.
		player.reset(5000);
	}

	/** Sets the player going by roll and moves it, as the view's thread does, until it rests. */
	private static void walk(Player2 player, int seat, int roll) {
		player.setRemaining(roll);
		player.setState(Player2.PLAYER_STATE_MOVE);
		// The 5000 cap keeps the loop from running forever should the player never rest.
		for (int i = 0; i < 5000 && player.getState() != Player2.PLAYER_STATE_REST; i++)
			player.move(GameView.corners(seat), GameView.STEP);
	}

	@Test
	public void resetSetsBudgetTotalAndRole() {
		assertEquals(5000, player.getFirstStat());
		assertEquals(0, player.getSecondStat());
		assertEquals(0, player.getThirdStat());
		player.setSecondStat(3);
		player.setThirdStat(7);
		// Here the total is 5000 + 3 + 7.
		assertEquals(5010, player.getTotal());
		player.setRank(2);
		assertEquals(Player2.roles[2], player.getRoleName());
	}

	@Test
	public void slotsStayAscendingAndClearWhenEmpty() {
		byte[] values = { 9, 4, 7, 1, 8, 3 };
		for (int i = 0; i < values.length; i++)
			player.addSlot((byte) 0, values[i]);
		// Row 0 keeps its values ascending whatever the insert order.
		assertArrayEquals(new byte[] { 1, 3, 4, 7, 8, 9 }, Arrays.copyOf(player.getSlots()[0], 6));
		assertTrue(player.containsSlot((byte) 0, 7));
		player.removeSlot((byte) 0, 4);
		assertFalse(player.containsSlot((byte) 0, 4));
		// Removing 4 shifts the later values left and leaves -1 at the end.
		assertArrayEquals(new byte[] { 1, 3, 7, 8, 9, -1 }, Arrays.copyOf(player.getSlots()[0], 6));
		byte[] rest = { 1, 3, 7, 8, 9 };
		for (int i = 0; i < rest.length; i++)
			player.removeSlot((byte) 0, rest[i]);
		// Once row 0 is emptied, both rows start with -1.
		assertEquals(-1, player.getSlots()[0][0]);
		assertEquals(-1, player.getSlots()[1][0]);

		for (int i = 1; i <= 5; i++)
			player.addSlot((byte) 0, i);
		player.addSlot((byte) 1, 7);
		// A row holds five entries; adding to and removing from row 1 leaves row 0 as it was.
		assertArrayEquals(new byte[] { 7, -1, -1, -1, -1 }, player.getSlots()[1]);
		player.removeSlot((byte) 1, 7);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, Arrays.copyOf(player.getSlots()[0], 5));
	}

	@Test
	public void tokensStayAscendingCountedAndOwnedOnTheBoard() {
		Player2.setDeck(new byte[] { 2, 0, 1, 3 });
		for (int token = 18; token >= 3; token -= 3)
			player.addToken((byte) token, 0);
		assertEquals(6, player.getTokenCount());
		assertEquals(6, player.countTokens());
		// Tokens added from 18 down to 3 are kept ascending, padded with 0 to eight entries.
		assertArrayEquals(new byte[] { 3, 6, 9, 12, 15, 18, 0, 0 }, player.getTokens());
		assertEquals(2, BoardService.owners[9]);
		player.addToken((byte) 20, -5);
		assertEquals(-5, BoardService.owners[20]);

		BoardService.setMark((byte) 9, 1);
		// clearTokens sets both owner and mark back to -1 for each token's cell.
		player.clearTokens();
		assertFalse(player.hasTokens());
		assertEquals(-1, BoardService.owners[9]);
		assertEquals(-1, BoardService.marks[9]);
		assertEquals(-1, BoardService.owners[20]);

		player.addToken((byte) 5, 0);
		player.addToken((byte) 2, 0);
		// Removing the first token moves 5 to the front.
		player.removeToken((byte) 2);
		assertEquals(5, player.getToken(0));
		player.removeToken((byte) 5);
		assertFalse(player.hasTokens());
	}

	@Test
	public void deckIsDealtShuffledAndWrapped() {
		// initDeck(4) deals 0..3 in order; a shuffle keeps the same four seats.
		assertArrayEquals(new byte[] { 0, 1, 2, 3 }, Player2.deck);
		Player2.shuffleDeck(4);
		byte[] sorted = (byte[]) Player2.deck.clone();
		Arrays.sort(sorted);
		assertArrayEquals(new byte[] { 0, 1, 2, 3 }, sorted);

		// With wrapLimit 2, advancing twice goes from entry 0 to 1 and back to 0.
		Player2.wrapLimit = 2;
		Player2.advanceShuffle();
		assertEquals(Player2.deck[1], Player2.nextShuffled());
		Player2.advanceShuffle();
		assertEquals(Player2.deck[0], Player2.nextShuffled());

		byte[] given = { 3, 2 };
		Player2.setDeck(given);
		// setDeck keeps its own copy: changing given afterwards leaves the first entry at 3.
		given[0] = 0;
		assertEquals(3, Player2.getFirstShuffled());
	}

	@Test
	public void rollsEndOnTheirCellAndALapPaysOnce() {
		Player2 seat2 = view.players[2];
		Player2.setDeck(new byte[] { 2 });
		// From cell 0 the rolls end on cells 5, 17, 37 and 42 mod 40 = 2; only the last passes
		// cell 0.
		int[] rolls = { 5, 12, 20, 5 };
		int cell = 0;
		for (int i = 0; i < rolls.length; i++) {
			// The walk state is set to 1 before each walk and must be 0 again once the player
			// rests.
			view.updateCell(2, 1);
			walk(seat2, 2, rolls[i]);
			cell = (cell + rolls[i]) % 40;
			assertEquals(Player2.PLAYER_STATE_REST, seat2.getState());
			assertEquals(cell, seat2.getStepCount());
			assertEquals(Player2.trackPositions[cell][2][0], seat2.getPosX());
			assertEquals(Player2.trackPositions[cell][2][1], seat2.getPosY());
			assertEquals(0, view.getCell(2).state);
		}
		// One lap, by the last roll, leaves the first stat at 5200.
		assertEquals(5200, seat2.getFirstStat());

		// 42 wraps to 2 on the 40-cell track.
		player.setStepCount((byte) 42);
		assertEquals(2, player.getStepCount());
		player.setStepCount((byte) 37);
		// From cell 37 with 5 left, the next slot is 42 mod 40 = 2.
		player.setRemaining(5);
		assertEquals(2, player.getNextSlot());
	}

	@Test
	public void rankingsFollowStatsOfActivePlayers() {
		int[][] stats = { { 100, 3, 0 }, { 300, 1, 50 }, { 200, 2, 100 }, { 999, 9, 999 } };
		for (int i = 0; i < 4; i++) {
			view.players[i].setFirstStat(stats[i][0]);
			view.players[i].setTokenCount(stats[i][1]);
			view.players[i].setThirdStat(stats[i][2]);
		}
		view.players[3].setActive(false);
		Player2.initRankings(4);
		Player2.sortRankings(view.players);
		// Columns 0 to 2 rank first stat, token count and third stat, highest first: first stats
		// 300, 200, 100 give seats 1, 2, 0 ranks 1, 2, 3. The inactive seat 3 ranks 4 in every
		// column despite its larger values.
		int[][] expected = { { 3, 1, 3, 3 }, { 1, 3, 2, 1 }, { 2, 2, 1, 2 }, { 4, 4, 4, 4 } };
		for (int i = 0; i < 4; i++)
			assertArrayEquals(expected[i], Player2.rankings[i]);

		Player2.initRankings(4);
		view.players[3].setActive(true);
		view.players[1].setActive(false);
		// With seat 1 inactive, every column moves alike.
		Player2.adjustRankings(view.players);
		assertArrayEquals(new int[] { 1, 1, 1, 1 }, Player2.rankings[0]);
		assertArrayEquals(new int[] { 1, 1, 1, 1 }, Player2.rankings[1]);
		assertArrayEquals(new int[] { 2, 2, 2, 2 }, Player2.rankings[2]);
		assertArrayEquals(new int[] { 3, 3, 3, 3 }, Player2.rankings[3]);
	}

	@Test
	public void waitingPlayerIsDrawnMirrored() {
		RecordingGraphics g = new RecordingGraphics();
		// A waiting player is drawn through the mirroring renderer; a resting one is drawn plainly
		// but still draws.
		player.setState(Player2.PLAYER_STATE_WAIT);
		player.draw(g, 5, 6);
		assertTrue(g.log.toString().indexOf("mirrored") >= 0);
		g = new RecordingGraphics();
		player.setState(Player2.PLAYER_STATE_REST);
		player.draw(g, 5, 6);
		assertTrue(g.log.toString().indexOf("mirrored") < 0);
		assertTrue(g.log.length() > 0);
	}
}
