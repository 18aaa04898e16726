/*
 * Starts TeitenCamera once on the stub camera and tests it through its window, its fields and the
 * pixels on screen. The window is found among the open frames, buttons are found by their label
 * and clicked on the event thread, and Robot reads the screen back. All tests share the one static
 * window, so any test that swaps the reference image, camera, file name or files on disk restores
 * them in finally.
 */
package ixbezo.usbcamera;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.github.sarxos.webcam.Webcam;

import ixbezo.stubs.TeitenCameraStart;

// xvfb-run の下で README の起動と同じく代用カメラで TeitenCamera を起動して試す
public class TeitenCameraTest {

	static TeitenCamera tc;

	@BeforeClass
	public static void start() throws Exception {
		TeitenCameraStart.main(new String[0]);
		tc = frame(TeitenCamera.class);
		// Gives the application's drawing loop time to paint before the first screen capture.
		Thread.sleep(1000);
	}

	//開いている指定クラスのフレーム（最後のもの）
	static <T extends Frame> T frame(Class<T> type) {
		// Keeps overwriting, so the last matching frame in getFrames() order wins, and it stays
		// null if none is open.
		T found = null;
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isDisplayable()) {
				found = type.cast(f);
			}
		}
		return found;
	}

	//ボタンをクリック
	static void click(Component b) throws Exception {
		// Only MOUSE_CLICKED at (5,5) is sent, with no press or release, so only listeners that
		// react to clicks see it. invokeAndWait returns after they have run, so callers can check
		// results straight away.
		SwingUtilities.invokeAndWait(() -> b.dispatchEvent(
				new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
	}

	static Component find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText().trim())) {
				return child;
			}
			// Depth-first, so a match inside an earlier child is returned before later siblings
			// are searched.
			Component found = child instanceof Container ? find((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void liveViewTakesEvenRowsFromReference() throws Exception {
		JPanel panel = (JPanel) tc.getContentPane().getComponent(0);
		Point p = panel.getLocationOnScreen();
		BufferedImage ref = tc.dimg;
		// 今の基準画像で描かれるまで待つ
		Thread.sleep(300);
		// 選択フレームと重ならない右側の列を読む
		BufferedImage screen = new Robot().createScreenCapture(new Rectangle(p.x + 400, p.y, 200, 480));
		// Stepping by 37, an odd number, makes the sampled rows alternate: y = 0, 37, 74 … 444.
		// Even rows must show the reference pixel at x + 400, and odd rows must differ from it.
		for (int y = 0; y < 480; y += 37) {
			for (int x = 0; x < 200; x += 23) {
				// The alpha byte is masked off on both sides, so only RGB is compared.
				int r = ref.getRGB(400 + x, y) & 0xffffff;
				int seen = screen.getRGB(x, y) & 0xffffff;
				if (y % 2 == 0) {
					assertEquals(r, seen);
				} else {
					assertNotEquals(r, seen);
				}
			}
		}
	}

	@Test
	public void liveViewGoesOnWithoutFrameOrFullReference() throws Exception {
		BufferedImage ref = tc.dimg;
		Webcam cam = tc.webcam;
		try {
			// Each odd state is held for 300 ms so the drawing loop meets it: first a reference
			// smaller than the 640x480 view, then no reference at all.
			tc.dimg = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
			Thread.sleep(300);
			tc.dimg = null;
			Thread.sleep(300);
			tc.dimg = ref;
			// 閉じたカメラは画像を返さない
			cam.close();
			Thread.sleep(300);
			tc.webcam = null;
			Thread.sleep(300);
			assertTrue(tc.timer.isAlive());
		} finally {
			// Reopens the camera and restores both fields, so later tests see a working live view.
			cam.open();
			tc.webcam = cam;
			tc.dimg = ref;
		}
	}

	@Test
	public void selectSetsReference() throws Exception {
		File test = new File("./motodata/zz_test.png");
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_3BYTE_BGR);
		Graphics g = img.getGraphics();
		g.setColor(Color.GREEN);
		g.fillRect(0, 0, 640, 480);
		ImageIO.write(img, "PNG", test);
		// 読めない画像と型がカスタムの画像 (グレー＋アルファ) も並ぶ
		File bad = new File("./motodata/zz_bad.png");
		Files.write(bad.toPath(), new byte[] { 1, 2, 3 });
		File custom = new File("./motodata/zz_custom.png");
		ColorModel cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false,
				Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
		ImageIO.write(new BufferedImage(cm, cm.createCompatibleWritableRaster(64, 48), false, null), "PNG", custom);
		try {
			click(find(tc, "元画像選択"));
			FrameFileSelect fs = frame(FrameFileSelect.class);
			assertEquals("元画像選択", fs.getTitle());
			String[] names = new File("./motodata").list((d, n) -> n.endsWith(".png") || n.endsWith(".jpg"));
			// There is one button per .png or .jpg in motodata, so the unreadable and custom files
			// must still get buttons.
			assertEquals(names.length, fs.button.length);

			click(fs.button[Arrays.asList(fs.filelist).indexOf("zz_test.png")]);
			assertEquals("zz_test.png", tc.dfilename);
			assertEquals(Color.GREEN.getRGB(), tc.dimg.getRGB(320, 240));
			assertFalse(fs.isDisplayable());
		} finally {
			test.delete();
			bad.delete();
			custom.delete();
		}
	}

	@Test
	public void shotIsSavedUnderTheReferenceName() throws Exception {
		String name = tc.dfilename;
		// The saved folder and the file prefix are this name without its extension.
		tc.dfilename = "zz_shot.jpg";
		File dir = new File("./data/zz_shot");
		try {
			click(find(tc, "撮影"));
			String[] shots = dir.list();
			assertEquals(1, shots.length);
			// Exactly one file must exist, named zz_shot plus fourteen digits plus .png, even
			// though the reference name ended in .jpg.
			assertTrue(shots[0].matches("zz_shot\\d{14}\\.png"));
			BufferedImage shot = ImageIO.read(new File(dir, shots[0]));
			assertEquals(640, shot.getWidth());
			assertEquals(480, shot.getHeight());
		} finally {
			tc.dfilename = name;
			for (File f : dir.listFiles()) {
				f.delete();
			}
			dir.delete();
		}
	}
}
