package app.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import game.player.GameView;

/**
 * The start: shows the board, sets its thread going and plays the music.
 */
public class GameMIDlet extends MIDlet
{
  private GameView view;

  protected void startApp() {
    // startApp runs again after every pauseApp; without this check a second view and a second
    // thread would be started, so only the music resumes.
    if (this.view != null) {
      MusicPlayer.resume();
      return;
    }
    this.view = new GameView();
    Display.getDisplay(this).setCurrent(this.view);
    new Thread(this.view).start();
    MusicPlayer.play("/music.mid", -1);
  }

  protected void pauseApp() {
    MusicPlayer.stop();
  }

  protected void destroyApp(boolean unconditional) {
    MusicPlayer.release();
  }
}
