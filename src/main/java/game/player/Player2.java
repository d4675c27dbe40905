/*
 * Holds one player's state for a board game drawn with the J2ME Graphics API: two sorted slot
 * rows, a sorted token list, four stats, a cell position and walking state. It also holds static
 * tables that all players share: the turn deck, the rankings and the corner coordinates of the 40
 * track cells. Every public method first compares one of six static guard keys with an entry of
 * GuardTable.keys and, on mismatch, returns at once with 0, null, false or nothing. initTrack must
 * run before move, a deck must exist before nextShuffled, and rankings must exist before
 * sortRankings or adjustRankings. Walking works in two steps: setRemaining fixes the target cell,
 * then repeated move calls advance posX/posY, count the cells crossed and stop on the target cell.
 */
package game.player;

import javax.microedition.lcdui.Graphics;

import unnamed.GuardTable;

/*
 * 玩家类
 */
public class Player2 {

	/* 玩家状态 */
	public static final byte PLAYER_STATE_STAY = 0; // 停留
	public static final byte PLAYER_STATE_MOVE = 1; // 移动
	public static final byte PLAYER_STATE_WAIT = 2; // 等待
	/**
	 * REST is also the state move sets when a walk ends on its target cell; setState clears
	 * flipped for it and sets flipped for WAIT.
	 */
	public static final byte PLAYER_STATE_REST = 3; // 休息
	public static final byte PLAYER_STATE_STOP = 4;
	public static final byte PLAYER_STATE_STEP_OVER = 5; // 经过一格
	public static final byte PLAYER_STATE_WALK = 6;
	public static final byte PLAYER_STATE_PAUSE = 7; // 暂停
	public static final byte PLAYER_STATE_RUN = 8; // 奔跑
	public static final byte PLAYER_STATE_JUMP = 9; // 跳跃
	public static final byte PLAYER_STATE_LEAP = 10; // 腾跃
	public static final byte PLAYER_STATE_FALL = 11; // 坠落
	public static final byte PLAYER_STATE_CRAWL = 12; // 蠕动
	public static final byte PLAYER_STATE_CREEP = 13; // 徐行
	public static final byte PLAYER_STATE_REEL = 14; // 踉跄
	public static final byte PLAYER_STATE_STAGGER = 15; // 摇晃
	public static final byte PLAYER_STATE_TRAVEL = 16; // 行进
	/**
	 * move sets this state and adds 200 to the first stat when stepCount wraps back to 0 while
	 * moving is true.
	 */
	public static final byte PLAYER_STATE_PASS_START = 17;
	public static final byte STEP_ZERO = 0;
	public static final byte STEP_ONE = 1;
	public static final byte STEP_TWO = 2;
	public static final byte STEP_THREE = 3;
	/* 玩家* */
	private byte[][] slots; // 插槽
	/**
	 * One write counter per slot row, giving the number of filled cells before the -1 padding;
	 * reset replaces these counters but leaves the slot rows themselves.
	 */
	private byte[] slotCount = new byte[2]; // 插槽数量
	/**
	 * Capacity can exceed tokenCount; unused tail entries hold 0, and countTokens skips those.
	 */
	private byte[] tokens; // 标记
	private byte tokenCount; // 标记数量
	private byte tokens_ = 0;
	private boolean locked; // 是否上锁
	private boolean active; // 是否激活
	/**
	 * Four entries; index 3 holds the sum of indexes 0 to 2 and is refreshed only by computeTotal
	 * (which getTotal calls).
	 */
	private int[] stats; // 属性
	private byte cellIndex; // 格子下标
	/* 玩家移动 */
	private byte stepCount; // 步数统计
	/**
	 * Lowered by one in move each time a cell boundary is crossed; a walk can only stop on
	 * nextSlot once this reaches 0.
	 */
	private byte remaining; // 剩余步数
	/**
	 * Target cell index, kept below 40 by setNextSlot; setRemaining sets it to remaining +
	 * stepCount.
	 */
	private byte nextSlot; // 目标格
	/**
	 * Values 1 to 4 select the board side move is walking along; any other value leaves both step
	 * signs at +1 and skips every corner test.
	 */
	private byte direction; // 方向
	private boolean moving; // 是否在移动
	private boolean passed;
	private boolean flipped; // 是否翻转（绘图）
	private boolean hasBonus;
	/* 玩家资产 */
	private int assets;
	private byte cost;
	private byte score; // 分数
	private byte bonus;
	private byte rank; // 等级
	/* 玩家状态 */
	private byte state; // 当前状态
	/**
	 * nextShuffled returns deck[shuffleIndex], and move also uses that value as the corner index
	 * into trackPositions, so entries must stay in 0..3 while walking.
	 */
	public static byte[] deck; // 牌堆
	public static byte shuffleIndex; // 指向牌堆牌项的指针
	/**
	 * advanceShuffle sends shuffleIndex back to 0 once it reaches this limit; with the default of
	 * 1 the index stays at 0.
	 */
	public static byte wrapLimit = 1; // 指针回绕上限
	private byte extra;
	private byte mode; // 模式
	/* 地图相关 */
	public static int[][] rankings; // 排名
	/**
	 * Indexed [player][category], where the categories follow sortRankings: first stat, token
	 * count, third stat, total; initRankings starts them at 1-based rank numbers.
	 */
	public static int[] startBudget = { 5000, 5000, 5000, 5000 }; // 开局资金
	/**
	 * These four points are the same as the corner points initTrack stores for cell 0.
	 */
	public static int[][] startPositions = { { 1300, 685 }, { 1310, 675 },
			{ 1305, 660 }, { 1295, 650 } }; // 开局坐标
	/**
	 * Indexed [cell 0..39][corner 0..3][x or y]; filled by initTrack.
	 */
	public static int[][][] trackPositions; // 路径坐标
	public static byte cursor = 0;
	public static byte phase = 0;
	public static boolean ready;
	public static final String[] phrases = { "成为富翁是我的梦想！",
			"阳光沙滩是钱堆起来的！", 
			"漂亮的衣服是我的目标！", 
			"赚钱把自己打扮的更漂亮！" }; 
	public static final String[] nicknames = { "娜娜", "熙熙", "妮妮", "乐乐" }; //昵称
	/**
	 * Indexed by rank in getRoleName, so rank must stay in 0..6.
	 */
	public static final String[] roles= {"创业者","私营业主","企业家","公司法人","集团总裁","大亨","教父"};//称号
	/**
	 * Each key is compared with one fixed GuardTable.keys entry (indexes 8 to 13); if either side
	 * changes, the methods using that key silently do nothing.
	 */
	public static int guardKeyA = 14523;
	public static int guardKeyB = 25374;
	public static int guardKeyC = 2637;
	public static int guardKeyD = 11473;
	public static int guardKeyE = 23702;
	public static int guardKeyF = 47458;

	private int posX; // 坐标X
	private int posY; // 坐标Y
	private GameView view; // 视图

	/**
	 * stats stays null until getStats, setStats or reset runs, and the stat getters and setters
	 * need it to exist.
	 */
	public Player2(GameView view) {
		this.stepCount = 0;
		this.view = view;
	}

	/**
	 * 向插槽加入一个值并保持升序
	 */
	public void addSlot(byte kind, int value) {
		// kind selects row 0 or row 1; value is cast to byte when stored, so values outside
		// -128..127 wrap around.
		if (guardKeyD != GuardTable.keys[11])
			return;
		// The rows are created lazily as two rows of five cells, padded with -1; the clearSlots
		// call itself only runs when the guardKeyB check also passes.
		if (slots == null) {
			slots = new byte[2][5];
			clearSlots();
		}
		// A full row is detected by its last cell no longer being -1; the row then grows by five
		// cells padded with -1, for example from length 5 to 10 with cells 5..9 set to -1.
		if (slots[kind][slots[kind].length - 1] > -1) {
			byte[] grown = new byte[slots[kind].length + 5];
			System.arraycopy(slots[kind], 0, grown, 0, slots[kind].length);
			for (int i = slots[kind].length; i < grown.length; i++)
				grown[i] = -1;
			slots[kind] = grown;
		}
		// slotCount holds one counter per kind, giving the write position in the row passed.
		slots[kind][slotCount[kind]] = (byte) value;
		slotCount[kind]++;
		// Exchange sort over the filled prefix only, using XOR swaps; the strict > test keeps i ==
		// j from ever swapping, which would zero the entry.
		for (int i = 0; i < slotCount[kind]; i++) {
			for (int j = i; j < slotCount[kind]; j++) {
				if (slots[kind][i] > slots[kind][j]) {
					slots[kind][i] ^= slots[kind][j];
					slots[kind][j] ^= slots[kind][i];
					slots[kind][i] ^= slots[kind][j];
				}
			}
		}
	}

	/**
	 * 加入一个标记并保持升序，同时登记其归属
	 */
	public void addToken(byte token, int owner) {
		// A missing array is created with capacity 5; otherwise the count is raised first and the
		// array grows to count + 2 when full, for example from capacity 5 to 8 on the sixth token.
		if (guardKeyA != GuardTable.keys[8])
			return;
		if (tokens != null) {
			tokenCount++;
			if (tokenCount > tokens.length) {
				byte[] grown = new byte[tokenCount + 2];
				System.arraycopy(tokens, 0, grown, 0, tokens.length);
				tokens = grown;
			}
			tokens[tokenCount - 1] = token;
			// Same exchange sort as addSlot, over the first tokenCount entries only.
			for (int i = 0; i < tokenCount; i++) {
				for (int j = i; j < tokenCount; j++) {
					if (tokens[i] > tokens[j]) {
						tokens[i] ^= tokens[j];
						tokens[j] ^= tokens[i];
						tokens[i] ^= tokens[j];
					}
				}
			}
		} else {
			tokens = new byte[5];
			tokens[0] = token;
			tokenCount = 1;
		}
		// A non-negative owner argument is replaced by the current deck entry from nextShuffled; a
		// negative owner is passed to BoardService unchanged.
		if (owner > -1) {
			BoardService.setOwner(token, nextShuffled());
		} else {
			BoardService.setOwner(token, owner);
		}
	}

	/**
	 * Needs slots to exist; it fills every cell with -1 but leaves slotCount as it is.
	 */
	public void clearSlots() {
		if (guardKeyB != GuardTable.keys[9])
			return;
		for (int i = 0; i < slots.length; i++) {
			for (int j = 0; j < slots[i].length; j++) {
				slots[i][j] = -1;
			}
		}
	}

	public void clearTokens() {
		// Each token's board entry gets owner and mark -1 and a reset before the array is dropped;
		// countTokens counts the non-zero entries, and tokenCount is not changed here.
		if (guardKeyD != GuardTable.keys[11])
			return;
		if (tokens != null) {
			for (int i = 0; i < countTokens(); i++) {
				BoardService.setOwner(getToken(i), -1);
				BoardService.setMark(getToken(i), -1);
				BoardService.reset(getToken(i));
			}
			tokens = null;
		}
	}

	/**
	 * Marks the first match with -1, then moves it to the end of the filled range by swapping it
	 * with each following neighbour; for example [2,5,9] minus 5 gives [2,-1,9] with count 2 and
	 * then [2,9,-1]. If there is no match, found stays 0.
	 */
	public void removeSlot(byte kind, int value) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		int found = 0;
		for (int i = 0; i < slotCount[kind]; i++) {
			if (slots[kind][i] == value) {
				slots[kind][i] = -1;
				slotCount[kind]--;
				found = i;
				break;
			}
		}
		// The check adds the counts of both rows, so clearSlots runs only after both rows are
		// empty.
		if (slotCount[0] + slotCount[1] > 0) {
			for (int i = found; i < slotCount[kind]; i++) {
				slots[kind][i] ^= slots[kind][i + 1];
				slots[kind][i + 1] ^= slots[kind][i];
				slots[kind][i] ^= slots[kind][i + 1];
			}
			return;
		}
		// Once both counts reach zero, every row is reset to -1.
		clearSlots();
	}

	public void removeToken(byte token) {
		// Needs tokens to exist. The matched entry is zeroed and moved toward the end; for example
		// [3,7,8] minus 3 gives [0,7,8], then [7,0,8], then [7,8,0] with count 2. When the count
		// reaches 0, the array is dropped to null.
		if (guardKeyF != GuardTable.keys[13])
			return;
		int found = 0;
		for (int i = 0; i < tokens.length; i++) {
			if (getToken(i) == token) {
				tokens[i] = 0;
				found = i;
				break;
			}
		}
		if (tokenCount > 0) {
			tokenCount--;
			if (tokenCount != 0) {
				for (int i = found; i < tokenCount; i++) {
					tokens[i] ^= tokens[i + 1];
					tokens[i + 1] ^= tokens[i];
					tokens[i] ^= tokens[i + 1];
				}
				return;
			}
			tokens = null;
		}
	}

	public boolean isMoving() {
		if (guardKeyE != GuardTable.keys[12])
			return false;
		return moving;
	}

	public int[] getStats() {
		if (guardKeyD != GuardTable.keys[11])
			return null;
		// Creates the stats array lazily on first access, so later stat getters and setters have
		// an array to use.
		if (stats == null)
			stats = new int[4];
		return stats;
	}

	public int getSecondStat() {
		if (guardKeyC != GuardTable.keys[10])
			return 0;
		// Throws if stats was never created; the other stat getters and setters behave the same
		// way.
		return stats[1];
	}

	public byte[][] getSlots() {
		if (guardKeyA != GuardTable.keys[8])
			return null;
		return slots;
	}

	public int getFirstStat() {
		if (guardKeyA != GuardTable.keys[8])
			return 0;
		return stats[0];
	}

	public byte getStepCount() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return stepCount;
	}

	public byte getNextSlot() {
		if (guardKeyD != GuardTable.keys[11])
			return 0;
		return nextSlot;
	}

	public byte getDirection() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return direction;
	}

	public byte getTokenCount() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return tokenCount;
	}

	public byte getBonus() {
		if (guardKeyC != GuardTable.keys[10])
			return 0;
		return bonus;
	}

	public byte getToken(int i) {
		if (guardKeyA != GuardTable.keys[8])
			return 0;
		// A missing array reads as 0 for any index; an index outside an existing array throws.
		if (tokens == null)
			return 0;
		return tokens[i];
	}

	public byte[] getTokens() {
		if (guardKeyF != GuardTable.keys[13])
			return null;
		return tokens;
	}

	/**
	 * 统计道具数量
	 * 
	 * @return 非零标记的数量
	 */
	public int countTokens() {
		// Needs tokens to exist. It counts non-zero entries over the whole capacity, not over
		// tokenCount, so a token stored as 0 is not counted.
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		int count = 0;
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i] == 0x00)
				continue;
			count++;
		}
		return count;
	}

	public byte getCost() {
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		return cost;
	}

	public int getAssets() {
		if (guardKeyA != GuardTable.keys[8])
			return 0;
		return assets;
	}

	public byte getCellIndex() {
		if (guardKeyA != GuardTable.keys[8])
			return 0;
		return cellIndex;
	}

	public Cell getCell() {
		if (guardKeyE != GuardTable.keys[12])
			return null;
		// The lookup is delegated to the GameView given to the constructor.
		return view.getCell(cellIndex);
	}

	public static byte nextShuffled() {
		if (guardKeyD != GuardTable.keys[11])
			return 0;
		// Needs a deck from initDeck, shuffleDeck or setDeck first.
		return deck[shuffleIndex];
	}

	public boolean hasPassed() {
		if (guardKeyE != GuardTable.keys[12])
			return false;
		return passed;
	}

	public byte getRank() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return rank;
	}

	/**
	 * 取得牌堆的第一项
	 * 
	 * @return deck[0]
	 */
	public static byte getFirstShuffled() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return deck[0];
	}

	public byte getRemaining() {
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		return remaining;
	}

	public String getNickname(int i) {
		if (guardKeyE != GuardTable.keys[12])
			return null;
		return nicknames[i];
	}

	public byte getScore() {
		if (guardKeyA != GuardTable.keys[8])
			return 0;
		return score;
	}

	public byte getState() {
		if (guardKeyB != GuardTable.keys[9])
			return 0;
		return state;
	}

	public int getThirdStat() {
		if (guardKeyE != GuardTable.keys[12])
			return 0;
		return stats[2];
	}

	public byte getExtra() {
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		return extra;
	}

	
	/*由等级得称号*/
	public String getRoleName(){
		
		if(guardKeyB != GuardTable.keys[9])
	  return null;
		// rank is used directly as the index, so a rank outside 0..6 throws.
		return roles[rank];
	}
	/*计算并获取前三项之和*/
	public int getTotal() {
		if(guardKeyB != GuardTable.keys[9])
			  return 0;
			// The total is recomputed first, so the result always reflects the current first three
			// stats.
			computeTotal();
			return stats[3];
	}
	
	public byte getMode() {
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		return mode;
	}

	public boolean hasBonus() {
		if (guardKeyD != GuardTable.keys[11])
			return false;
		return hasBonus;
	}

	public int getPosX() {
		if (guardKeyC != GuardTable.keys[10])
			return 0;
		return posX;
	}

	public int getPosY() {
		if (guardKeyF != GuardTable.keys[13])
			return 0;
		return posY;
	}

	public void reset(int budget) {
		// Starts a fresh game for this player: a new stats array with the first stat (and so the
		// total) equal to budget, and flags and counters at zero. The position, direction,
		// stepCount, tokens array and slot rows are left as they were.
		if (guardKeyC != GuardTable.keys[10])
			return;
		moving = false;
		state = Player2.PLAYER_STATE_STAY;
		flipped = false;
		stats = new int[4];
		setFirstStat(budget);
		setSecondStat(0);
		setThirdStat(0);
		computeTotal();
		setTokenCount(0);
		setMode(0);
		setScore(0);
		setAssets(0);
		setCost(0);
		setExtra(0);
		setPassed(true);
		setActive(true);
		this.slotCount = new byte[2];
	}

	/**
	 * 初始化牌堆
	 * 
	 * @param wrapLimit
	 */
	public static void initDeck(int wrapLimit) {
		// Builds the deck in order 0, 1, ..., wrapLimit - 1; the parameter hides the static field,
		// so the static wrapLimit is not updated.
		if (guardKeyA != GuardTable.keys[8])
			return;
		Player2.deck = new byte[wrapLimit];
		Player2.shuffleIndex = 0;
		for (byte i = 0; i < wrapLimit; i++) {
			Player2.deck[i] = i;
		}
	}

	/**
	 * 初始化路径
	 */
	public static void initTrack() {
		// Cells 0, 10, 20 and 30 are corners with fixed points. The other cells sit on one of four
		// sides, 63 pixels apart, with each of the four points shifted 8 pixels from the one
		// before. For example, cell 1 has point 0 at (1237,748) and point 3 at (1261,724), and
		// cell 2 has point 0 at (1174,811).
		if (guardKeyB != GuardTable.keys[9])
			return;
		trackPositions = new int[40][4][2];
		for (int i = 0; i < trackPositions.length; i++) {
			switch (i) {
			case 0:
				trackPositions[i][0][0] = 1300;
				trackPositions[i][0][1] = 685;
				trackPositions[i][1][0] = 1310;
				trackPositions[i][1][1] = 675;
				trackPositions[i][2][0] = 1305;
				trackPositions[i][2][1] = 660;
				trackPositions[i][3][0] = 1295;
				trackPositions[i][3][1] = 650;
				break;
			case 10:
				trackPositions[i][0][0] = 660;
				trackPositions[i][0][1] = 1285;
				trackPositions[i][1][0] = 670;
				trackPositions[i][1][1] = 1295;
				trackPositions[i][2][0] = 684;
				trackPositions[i][2][1] = 1299;
				trackPositions[i][3][0] = 698;
				trackPositions[i][3][1] = 1290;
				break;
			case 20:
				trackPositions[i][0][0] = 57;
				trackPositions[i][0][1] = 650;
				trackPositions[i][1][0] = 47;
				trackPositions[i][1][1] = 660;
				trackPositions[i][2][0] = 47;
				trackPositions[i][2][1] = 670;
				trackPositions[i][3][0] = 57;
				trackPositions[i][3][1] = 680;
				break;
			case 30:
				trackPositions[i][0][0] = 692;
				trackPositions[i][0][1] = 49;
				trackPositions[i][1][0] = 682;
				trackPositions[i][1][1] = 39;
				trackPositions[i][2][0] = 672;
				trackPositions[i][2][1] = 39;
				trackPositions[i][3][0] = 662;
				trackPositions[i][3][1] = 49;
				break;
			default:
				if (i < 10) {
					for (int j = 0; j < trackPositions[i].length; j++) {
						trackPositions[i][j][0] = 1237 - (i - 1) * 63 + 8 * j;
						trackPositions[i][j][1] = 748 + (i - 1) * 63 - 8 * j;

					}
				} else if (i < 20) {
					for (int j = 0; j < trackPositions[i].length; j++) {
						trackPositions[i][j][0] = 595 - (i - 11) * 63 + 8 * j;
						trackPositions[i][j][1] = 1216 - (i - 11) * 63 + 8 * j;
					}
				} else if (i < 30) {
					for (int j = 0; j < trackPositions[i].length; j++) {
						trackPositions[i][j][0] = 114 + (i - 21) * 63 - 8 * j;
						trackPositions[i][j][1] = 593 - (i - 21) * 63 + 8 * j;
					}
				} else if (i < 40) {
					for (int j = 0; j < trackPositions[i].length; j++) {
						trackPositions[i][j][0] = 746 + (i - 31) * 63 - 8 * j;
						trackPositions[i][j][1] = 97 + (i - 31) * 63 - 8 * j;
					}
				}
			}
		}
	}

	/**
	 * 初始化排名
	 * 
	 * @param count
	 */
	public static void initRankings(int count) {
		// Player i starts at rank i + 1 in every category; for example, a count of 3 gives rows of
		// 1s, 2s and 3s.
		if (guardKeyB != GuardTable.keys[9])
			return;
		rankings = new int[count][4];
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < 4; j++) {
				rankings[i][j] = i + 1;
			}
		}
	}

	public boolean isLocked() {
		if (guardKeyD != GuardTable.keys[11])
			return false;
		return locked;
	}

	public boolean containsSlot(byte kind, int value) {
		if (guardKeyF != GuardTable.keys[13])
			return false;
		// Only the filled prefix is searched, so the -1 padding cells never match.
		for (int i = 0; i < slotCount[kind]; i++) {
			if (this.slots[kind][i] == value) {
				return true;
			}
		}
		return false;
	}

	public boolean hasTokens() {
		if (guardKeyC != GuardTable.keys[10])
			return false;
		if (tokens == null)
			return false;
		return true;
	}

	public boolean isActive() {
		if (guardKeyE != GuardTable.keys[12])
			return false;
		return this.active;
	}

	public boolean isFlipped() {
		if (guardKeyC != GuardTable.keys[10])
			return false;
		return flipped;
	}

	public void move(int[][] positions, int stepSize) {
		// positions holds the four corner points of the current leg. Reaching the corner of the
		// current direction snaps the player to that corner and turns it 1 to 2 to 3 to 4 to 1,
		// and arriving at corner 3 sets moving. Only the turn from 2 to 3 switches the step signs
		// in the same tick; for example, a stepSize of 4 in direction 1 still moves (-4,+4).
		if (guardKeyC != GuardTable.keys[10])
			return;
		int dirX = 1;
		int dirY = 1;
		switch (direction) {
		case 1:
			dirX = -1;
			dirY = 1;
			if (getPosX() <= positions[1][0] && getPosY() >= positions[1][1]) {
				setDirection(2);
				setPosX(positions[1][0]);
				setPosY(positions[1][1]);
			}
			break;
		case 2:
			dirX = -1;
			dirY = -1;
			if (getPosX() <= positions[2][0] && getPosY() <= positions[2][1]) {
				setDirection(3);
				setPosX(positions[2][0]);
				setPosY(positions[2][1]);
				dirX = 1;
				dirY = -1;
			}
			break;
		case 3:
			dirX = 1;
			dirY = -1;
			if (getPosX() >= positions[3][0] && getPosY() <= positions[3][1]) {
				setDirection(4);
				moving = true;
				setPosX(positions[3][0]);
				setPosY(positions[3][1]);
			}
			break;
		case 4:
			dirX = 1;
			dirY = 1;
			if (getPosX() >= positions[0][0] && getPosY() >= positions[0][1]) {
				setDirection(1);
				setPosX(positions[0][0]);
				setPosY(positions[0][1]);
			}
			break;
		}
		setPosX(getPosX() + dirX * stepSize);
		setPosY(getPosY() + dirY * stepSize);
		// Each direction tests for having passed a point in its own way: 1 uses x <= and y >=, 2
		// uses both <=, 3 uses x >= and y <=, and 4 uses both >=. These match the four sides built
		// by initTrack.
		switch (direction) {
		case 1:
			if (getPosX() <= trackPositions[getStepCount() + 1][3][0]
					&& getPosY() >= trackPositions[getStepCount() + 1][3][1]) {
				// The pre-increment updates the field, and setStepCount then wraps it, so 39
				// becomes 40 and then 0.
				setStepCount(++stepCount);
				remaining--;
			} else if (getPosX() <= trackPositions[getNextSlot()][nextShuffled()][0]
					&& getPosY() >= trackPositions[getNextSlot()][nextShuffled()][1]
					&& remaining == 0) {
				// The walk ends on the corner of nextSlot picked by the deck entry, so each player
				// stops on its own point; stepCount is then set to the target cell.
				setPosX(trackPositions[getNextSlot()][nextShuffled()][0]);
				setPosY(trackPositions[getNextSlot()][nextShuffled()][1]);
				setState(PLAYER_STATE_REST);
				view.updateCell(cellIndex, 0);
				setStepCount(getNextSlot());
			}
			// moving was set at corner 3, so getting back to cell 0 while it is still true pays
			// 200 once and clears it.
			if (moving && getStepCount() == 0) {
				setFirstStat(getFirstStat() + 200);
				setState(Player2.PLAYER_STATE_PASS_START);
				moving = false;
			}
			break;
		case 2:
			if (getPosX() <= trackPositions[getStepCount() + 1][3][0]
					&& getPosY() <= trackPositions[getStepCount() + 1][3][1]) {
				setStepCount(++stepCount);
				remaining--;
			} else if (getPosX() <= trackPositions[getNextSlot()][nextShuffled()][0]
					&& getPosY() <= trackPositions[getNextSlot()][nextShuffled()][1]
					&& remaining == 0) {
				setPosX(trackPositions[getNextSlot()][nextShuffled()][0]);
				setPosY(trackPositions[getNextSlot()][nextShuffled()][1]);
				setState(PLAYER_STATE_REST);
				view.updateCell(cellIndex, 0);
				setStepCount(getNextSlot());
			}
			break;
		case 3:
			if (getPosX() >= trackPositions[getStepCount() + 1][3][0]
					&& getPosY() <= trackPositions[getStepCount() + 1][3][1]) {
				setStepCount(++stepCount);
				remaining--;
			} else if (getPosX() >= trackPositions[getNextSlot()][nextShuffled()][0]
					&& getPosY() <= trackPositions[getNextSlot()][nextShuffled()][1]
					&& remaining == 0) {
				setPosX(trackPositions[getNextSlot()][nextShuffled()][0]);
				setPosY(trackPositions[getNextSlot()][nextShuffled()][1]);
				setState(PLAYER_STATE_REST);
				view.updateCell(cellIndex, 0);
				setStepCount(getNextSlot());
			}
			break;
		case 4:
			// Only this side wraps the next cell index from 40 to 0, because it runs toward cell
			// 0.
			if (getPosX() >= trackPositions[getStepCount() + 1 >= 40 ? 0
					: getStepCount() + 1][3][0]
					&& getPosY() >= trackPositions[getStepCount() + 1 >= 40 ? 0
							: getStepCount() + 1][3][1]) {
				setStepCount(++stepCount);
				remaining--;
			} else if (getPosX() >= trackPositions[getNextSlot()][nextShuffled()][0]
					&& getPosY() >= trackPositions[getNextSlot()][nextShuffled()][1]
					&& remaining == 0) {
				setPosX(trackPositions[getNextSlot()][nextShuffled()][0]);
				setPosY(trackPositions[getNextSlot()][nextShuffled()][1]);
				setState(PLAYER_STATE_REST);
				view.updateCell(cellIndex, 0);
				setStepCount(getNextSlot());
			}
			if (moving && getStepCount() == 0) {
				setFirstStat(getFirstStat() + 200);
				setState(Player2.PLAYER_STATE_PASS_START);
				moving = false;
			}
			break;

		}
	}

	public static void advanceShuffle() {
		// Advances the shared turn pointer; for example, with wrapLimit 4 the pointer goes 3 to 0.
		if (guardKeyE != GuardTable.keys[12])
			return;
		Player2.shuffleIndex++;
		if (Player2.shuffleIndex >= Player2.wrapLimit)
			Player2.shuffleIndex = 0;
	}

	public void draw(Graphics g, int x, int y) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		// flipped is set by setState for WAIT, cleared for REST or reset, or changed directly
		// through setFlipped.
		if (flipped) {
			view.drawPlayerFlipped(g, cellIndex, direction, x, y);
		} else {
			view.drawPlayer(g, cellIndex, direction, x, y);
		}
	}

	/*
	 * 洗牌
	 * 
	 * @param playerCount
	 */
	public static void shuffleDeck(int playerCount) {
		if (guardKeyE != GuardTable.keys[12])
			return;
		Player2.shuffleIndex = 0;
		Player2.deck = new byte[playerCount];
		byte[] cards = new byte[playerCount];
		for (byte i = 0; i < playerCount; i++) {
			cards[i] = i;
		}
		int length = cards.length;
		int index = 0; // 下标
		for (int i = 0; i < playerCount; i++) {
			index = RandomUtil.nextInt(length);
			Player2.deck[i] = cards[index];
			// 把取出的牌移到末尾
			for (int j = index; j < playerCount - 1; j++) {
				cards[j] = (byte) (cards[j] ^ cards[j + 1]);
				cards[j + 1] = (byte) (cards[j] ^ cards[j + 1]);
				cards[j] = (byte) (cards[j] ^ cards[j + 1]);
			}
			length--;
		}
	}

	/**
	 * 调整排名
	 * 
	 * @param players
	 */
	public static void adjustRankings(Player2[] players) {
		// Each inactive player at index i lowers the rank numbers of itself and every later player
		// by one in all four categories. For example, ranks 1,2,3,4 with player 1 inactive become
		// 1,1,2,3.
		if (guardKeyE != GuardTable.keys[12])
			return;
		for (int i = 0; i < players.length; i++) {
			if (players[i].isActive())
				continue;
			for (int j = i; j < players.length; j++) {
				rankings[j][0]--;
				rankings[j][1]--;
				rankings[j][2]--;
				rankings[j][3]--;
			}
		}
	}

	public void setMoving(boolean moving) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		this.moving = moving;
	}

	public static void setDeck(byte[] deck) {
		if (guardKeyE != GuardTable.keys[12])
			return;
		// The input is copied into a new array, so later changes to the caller's array do not
		// reach the deck.
		Player2.deck = new byte[deck.length];
		System.arraycopy(deck, 0, Player2.deck, 0, deck.length);

	}

	public void setStats(int[] stats) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		this.stats = stats;
	}

	public void setSecondStat(int val) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		stats[1] = val;
	}

	public void setFirstStat(int val) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		stats[0] = val;
	}

	public void setLocked(boolean locked) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		this.locked = locked;
	}

	public void setStepCount(byte val) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		// Subtracts 40 only once, so 43 becomes 3, but values of 80 or more stay at 40 or above.
		this.stepCount = (byte) (val >= 40 ? val - 40 : val);
	}

	public void advanceSteps(int steps) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		// Unlike setStepCount, this adds without wrapping at 40, and the byte field overflows past
		// 127.
		this.stepCount += steps;
	}

	public void setNextSlot(byte slot) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		this.nextSlot = (byte) (slot >= 40 ? slot - 40 : slot);
	}

	public void setDirection(int val) {
		if (guardKeyD != GuardTable.keys[11])
			return;
		this.direction = (byte) val;
	}

	public void setTokenCount(int val) {
		if (guardKeyA != GuardTable.keys[8])
			return;
		this.tokenCount = (byte) val;
	}

	public void setBonus(int val) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		this.bonus = (byte) val;
	}

	public void setTokens(byte[] tokens) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		this.tokens = tokens;
	}

	public void setCost(int costValue) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		this.cost = (byte) costValue;
	}

	public void setAssets(int val) {
		if (guardKeyD != GuardTable.keys[11])
			return;
		this.assets = val;
	}

	public void setCellIndex(int index) {
		if (guardKeyB != GuardTable.keys[9])
			return;
		this.cellIndex = (byte) index;
	}

	public void setActive(boolean active) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		this.active = active;
	}

	public void setRank(int index) {
		if (guardKeyF != GuardTable.keys[13])
			return;
		this.rank = (byte) index;
	}

	public void setPassed(boolean passed) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		this.passed = passed;
	}

	public void setFlipped(boolean flipped) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		this.flipped = flipped;
	}

	public void setRemaining(int val) {
		if (guardKeyD != GuardTable.keys[11])
			return;
		this.remaining = (byte) val;
		// The target is computed from the current stepCount, so that value must already be set;
		// for example, stepCount 37 with remaining 5 gives 42, which becomes nextSlot 2.
		setNextSlot((byte) (remaining + stepCount));
	}

	public void setScore(int val) {
		if (guardKeyA != GuardTable.keys[8])
			return;
		this.score = (byte) val;
	}
/*按各项数值调整排名*/
	public static void sortRankings(Player2[] players) {
		// Looks at every ordered pair of active players in four categories: first stat, token
		// count, third stat and total. When player i has the lower value but the smaller rank
		// number, the two rank numbers are swapped. For example, A with 100 at rank 1 and B with
		// 300 at rank 2 become rank 2 and rank 1. getTotal also recomputes each total.
		if (guardKeyC != GuardTable.keys[10])
			return;
		for (int i = 0; i < players.length; i++) {
			if (!players[i].isActive()) {
				continue;
			}
			for (int j = 0; j < players.length; j++) {
				if (!players[j].isActive()) {
					continue;
				}
				if (players[i].getFirstStat() < players[j].getFirstStat()) {
					if(rankings[i][0]<rankings[j][0]){
					rankings[i][0] = rankings[i][0] ^ rankings[j][0];
					rankings[j][0] = rankings[j][0] ^ rankings[i][0];
					rankings[i][0] = rankings[i][0] ^ rankings[j][0];
					}
				}
				if (players[i].getTokenCount() < players[j].getTokenCount()) {
					if(rankings[i][1]<rankings[j][1]){
					rankings[i][1] = rankings[i][1] ^ rankings[j][1];
					rankings[j][1] = rankings[j][1] ^ rankings[i][1];
					rankings[i][1] = rankings[i][1] ^ rankings[j][1];
					}
				}
				if (players[i].getThirdStat() < players[j].getThirdStat()) {
					if(rankings[i][2]<rankings[j][2]){
					rankings[i][2] = rankings[i][2] ^ rankings[j][2];
					rankings[j][2] = rankings[j][2] ^ rankings[i][2];
					rankings[i][2] = rankings[i][2] ^ rankings[j][2];
					}
				}
				if (players[i].getTotal() < players[j].getTotal()) {
					if(rankings[i][3]<rankings[j][3]){
					rankings[i][3] = rankings[i][3] ^ rankings[j][3];
					rankings[j][3] = rankings[j][3] ^ rankings[i][3];
					rankings[i][3] = rankings[i][3] ^ rankings[j][3];
					}
				}
			}
		}
	}

	public void setState(byte state) {
		if (guardKeyA != GuardTable.keys[8])
			return;
		this.state = state;
		// Only WAIT and REST change the drawing flag; every other state leaves flipped as it was.
		switch (this.state) {
		case Player2.PLAYER_STATE_WAIT:
			flipped = true;
			break;
		case Player2.PLAYER_STATE_REST:
			flipped = false;
			break;
		}
	}

	public void setThirdStat(int val) {
		if (guardKeyE != GuardTable.keys[12])
			return;
		stats[2] = val;
	}

	public void setExtra(int val) {
		if (guardKeyC != GuardTable.keys[10])
			return;
		this.extra = (byte) val;
	}

	public void computeTotal() {
		if (guardKeyF != GuardTable.keys[13])
			return;
		// Needs stats to exist; index 3 becomes the sum of indexes 0, 1 and 2, for example 5000 +
		// 0 + 0 = 5000 right after reset.
		stats[3] = stats[0] + stats[2] + stats[1];
	}

	public void setMode(int val) {
		if (guardKeyA != GuardTable.keys[8])
			return;
		this.mode = (byte) val;
	}

	public void setHasBonus(boolean val) {
		if (guardKeyA != GuardTable.keys[8])
			return;
		this.hasBonus = val;
	}

	public void setPosX(int val) {
		if (guardKeyE != GuardTable.keys[12])
			return;
		this.posX = val;
	}

	public void setPosY(int val) {
		if (guardKeyD != GuardTable.keys[11])
			return;
		this.posY = val;
	}

}
