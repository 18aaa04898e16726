/*
 * Plays a one-second WAV of silence and checks that PlayMusic clears its flug field once playback
 * ends.
 */
package ixbezo.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// 画面（xvfb-run）と ALSA の設定（stubs/asound.conf）は README のテストコマンドと pom.xml から与える
public class PlayMusicTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsToTheEnd() throws Exception {
        // 1秒 8kHz 16bit モノラル
        File wav = tmp.newFile("test.wav");
        // 16000 bytes is 8000 frames of 2 bytes each, which is one second at 8 kHz.
        byte[] data = new byte[16000];
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, 8000),
                AudioFileFormat.Type.WAVE, wav);

        PlayMusic pm = new PlayMusic();
        pm.play(wav.getPath());
        long end = System.currentTimeMillis() + 5000;
        // Polls every 50 ms for at most 5 s, so a stuck player fails the assertion instead of
        // hanging the test.
        while (pm.flug && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(pm.flug);
    }
}
