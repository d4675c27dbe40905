/*
 * Pairs one seat's sprite with the walk state GameView reads when drawing.
 */
package game.player;

import app.game.AnimatedSprite;

/*
 * 一个座位的人物：精灵图（列为走路帧，行为四个方向）与状态（1 走动，0 站立）
 */
public class Cell {

	AnimatedSprite sprite;
	int state;

	Cell(AnimatedSprite sprite) {
		this.sprite = sprite;
	}
}
