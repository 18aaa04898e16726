package ixbezo.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.CannotRealizeException;
import javax.media.ControllerAdapter;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;

/**
 * plays a sound file through a JMF Player; flug tells a waiting caller when playback has ended
 */
public class PlayMusic {
    
    // cleared by the player's listener thread when playback ends
    public volatile boolean flug = true;
    
    
    public static void main(String argv[]){
        PlayMusic pm = new PlayMusic();
        String tmps = "";
        tmps = "c:\\mousugunerujikan2.wav";
        pm.play(tmps);
        System.out.println("end2");
        // busy-waits on the volatile flag until the listener reports end of media
        while (pm.flug) {
        }
        // reset before the next play so its end can be seen again
        pm.flug = true;
        pm.play(tmps);
        System.out.println("end3");
    }
    
    /**
     * returns as soon as playback starts; the end arrives later on the listener thread; a failure
     * is logged and clears flug, as there is nothing to wait for
     */
    public void play(String filename){
      try {
          File file = new File(filename);
          URL url = file.toURL();
          final Player player = Manager.createRealizedPlayer(url);
          // the listener is added before start so that the end of a very short clip is not missed
          player.addControllerListener(new ControllerAdapter() {
            public void endOfMedia(EndOfMediaEvent ev) {
                // runs on the player's event thread; volatile makes this write visible to the loop
                // in main
                flug = false;
                // releases the player once the media has finished
                player.close();
            }
        });
          player.start();
      } catch (MalformedURLException ex) {
          Logger.getLogger(PlayMusic.class.getName()).log(Level.SEVERE, null, ex);
          flug = false;
      } catch (IOException ex) {
          Logger.getLogger(PlayMusic.class.getName()).log(Level.SEVERE, null, ex);
          flug = false;
      } catch (NoPlayerException ex) {
          Logger.getLogger(PlayMusic.class.getName()).log(Level.SEVERE, null, ex);
          flug = false;
      } catch (CannotRealizeException ex) {
          Logger.getLogger(PlayMusic.class.getName()).log(Level.SEVERE, null, ex);
          flug = false;
      }
    }
}
