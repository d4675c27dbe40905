/*
 * Runs the board screen for four seats. The constructor sets up Player2's shared track, rankings,
 * wrap limit and shuffled deck, places each player at its start position with its own sprite
 * sheet, and gives the turn to the deck's current seat. A FIRE press while that player waits rolls
 * 1 to 6 and sets it moving. When run is started on a thread, it calls tick and repaint about
 * every 50 ms until the player rests; rankings are then re-sorted and the deck passes the turn on.
 * Painting follows the current player with a camera and draws the track, the players and a text
 * panel.
 */
package game.player;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import render.ImageRenderer;
import app.game.AnimatedSprite;
import app.game.MusicPlayer;

/*
 * 棋盘画面：四名玩家按牌堆顺序掷骰，沿 40 格路径移动
 */
public class GameView extends Canvas implements Runnable, ImageRenderer {

	private static final int SEATS = 4;
	private static final int FRAMES = 4; // 每个方向的走路帧数
	static final int STEP = 7; // 每帧移动的像素
	/**
	 * Sprites are placed by their feet: the x,y handed to the sprite is the bottom centre of the
	 * frame.
	 */
	private static final int ANCHOR = Graphics.BOTTOM | Graphics.HCENTER;

	Player2[] players = new Player2[SEATS];
	private Cell[] cells = new Cell[SEATS];
	int seat; // 当前玩家的座位
	int roll; // 最近一次的点数

	/**
	 * The deck is shuffled before nextTurn reads it, and wrapLimit is set to the seat count so
	 * turns cycle through all four deck entries.
	 */
	public GameView() {
		Player2.initTrack();
		Player2.initRankings(SEATS);
		Player2.wrapLimit = SEATS;
		Player2.shuffleDeck(SEATS);
		for (int i = 0; i < SEATS; i++) {
			players[i] = new Player2(this);
			players[i].reset(Player2.startBudget[i]);
			players[i].setCellIndex(i);
			players[i].setDirection(1);
			players[i].setPosX(Player2.startPositions[i][0]);
			players[i].setPosY(Player2.startPositions[i][1]);
			// Loads /player0 to /player3, each cut into FRAMES columns (walk frames) by 4 rows
			// (directions).
			cells[i] = new Cell(new AnimatedSprite(AnimatedSprite.loadImage(new StringBuffer()
					.append("/player").append(i).toString()), FRAMES, 4));
			cells[i].sprite.setFrameDelay(150);
		}
		nextTurn();
	}

	/**
	 * Only reads the deck's current entry; the deck is moved on by tick before this is called
	 * again, so this alone never passes the turn.
	 */
	private void nextTurn() {
		seat = Player2.nextShuffled();
		players[seat].setState(Player2.PLAYER_STATE_WAIT);
	}

	public Cell getCell(int seat) {
		return cells[seat];
	}

	public void updateCell(int seat, int state) {
		cells[seat].state = state;
	}

	/**
	 * Every key ends in a repaint, even one that changes nothing; FIRE is ignored unless the
	 * current player is waiting, so presses during a walk do nothing.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_STAR) {
			MusicPlayer.setVolume(MusicPlayer.getVolume() - 10);
		} else if (keyCode == KEY_POUND) {
			MusicPlayer.setVolume(MusicPlayer.getVolume() + 10);
		} else if (getGameAction(keyCode) == FIRE
				&& players[seat].getState() == Player2.PLAYER_STATE_WAIT) {
			// nextInt(6) gives 0..5, so the roll is 1..6.
			roll = RandomUtil.nextInt(6) + 1;
			players[seat].setRemaining(roll);
			players[seat].setState(Player2.PLAYER_STATE_MOVE);
			// State 1 makes drawPlayer step through the walk columns; the state returns to 0 when
			// the player rests.
			updateCell(seat, 1);
		}
		repaint();
	}

	/**
	 * 当前玩家走一步；停下（REST）后更新排名并轮到牌堆中的下一名玩家
	 */
	void tick() {
		Player2 player = players[seat];
		// While the player waits for FIRE a tick changes nothing.
		if (player.getState() == Player2.PLAYER_STATE_WAIT)
			return;
		player.move(corners(seat), STEP);
		if (player.getState() == Player2.PLAYER_STATE_REST) {
			Player2.sortRankings(players);
			// advanceShuffle comes before nextTurn because nextShuffled only reads the current
			// entry; swapped, the same seat would move again.
			Player2.advanceShuffle();
			nextTurn();
		}
	}

	/**
	 * 该座位在四个角格（0、10、20、30）上的位置
	 */
	static int[][] corners(int seat) {
		// A new array each call; trackPositions is indexed [cell][seat][0 for x, 1 for y].
		return new int[][] { Player2.trackPositions[0][seat], Player2.trackPositions[10][seat],
				Player2.trackPositions[20][seat], Player2.trackPositions[30][seat] };
	}

	/**
	 * Never returns; an interrupt only cuts one sleep short.
	 */
	public void run() {
		while (true) {
			tick();
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		// Puts the current player at the horizontal centre, two thirds down the screen: with
		// w=176, h=208 and the player at (300,400), camX=212 and camY=400-138=262.
		int camX = players[seat].getPosX() - w / 2;
		int camY = players[seat].getPosY() - h * 2 / 3;
		// The clip is reset to the full screen because sprite drawing leaves it clipped to one
		// frame.
		g.setClip(0, 0, w, h);
		g.setColor(0x204060);
		g.fillRect(0, 0, w, h);
		g.setColor(0xc0c0c0);
		for (int i = 0; i < Player2.trackPositions.length; i++) {
			int[][] cell = Player2.trackPositions[i];
			// Each cell is a 44x44 box centred midway between seat 0's and seat 3's positions on
			// that cell.
			g.drawRect((cell[0][0] + cell[3][0]) / 2 - camX - 22,
					(cell[0][1] + cell[3][1]) / 2 - camY - 22, 44, 44);
		}
		for (int i = 0; i < SEATS; i++) {
			// Players are drawn in seat order, so a higher seat covers a lower one on the same
			// spot.
			players[i].draw(g, players[i].getPosX() - camX, players[i].getPosY() - camY);
		}
		g.setColor(0xffff00);
		// One text row per seat from the top, then the roll and volume row below them.
		int line = g.getFont().getHeight();
		for (int i = 0; i < SEATS; i++) {
			g.drawString(new StringBuffer().append(players[i].getNickname(i)).append(' ')
					.append(players[i].getFirstStat()).append(" #")
					.append(Player2.rankings[i][3]).toString(), 2, i * line,
					Graphics.TOP | Graphics.LEFT);
		}
		g.drawString(new StringBuffer().append("Roll ").append(roll).append("  Vol ")
				.append(MusicPlayer.getVolume()).toString(), 2, SEATS * line,
				Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 行为方向，走动时逐帧换列，站立时停在第一帧
	 */
	public void drawPlayer(Graphics g, int seat, int direction, int x, int y) {
		AnimatedSprite sprite = cells[seat].sprite;
		if (cells[seat].state == 1) {
			sprite.setRow(direction - 1);
			sprite.draw(g, x, y, ANCHOR);
		} else {
			sprite.draw(g, x, y, ANCHOR, 0, direction - 1);
		}
		// The sprite clips to its frame, so the full-screen clip is restored for whatever is drawn
		// next.
		g.setClip(0, 0, getWidth(), getHeight());
	}

	public void drawPlayerFlipped(Graphics g, int seat, int direction, int x, int y) {
		AnimatedSprite sprite = cells[seat].sprite;
		// Routes the sprite's image through this view's drawImage, which mirrors it; direct draw
		// is turned back on afterwards, so later drawPlayer calls on this sprite draw plainly even
		// though the renderer stays set.
		sprite.setFrameRenderer(this);
		sprite.setDirectDraw(false);
		drawPlayer(g, seat, direction, x, y);
		sprite.setDirectDraw(true);
	}

	/**
	 * 镜像绘制
	 */
	public void drawImage(Graphics g, Image image, int x, int y, int anchor) {
		// The whole image is one region, so the anchor applies to the mirrored image as a whole.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR, x, y,
				anchor);
	}
}
