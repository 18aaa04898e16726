/*
 * Gives webcam-capture one fake device whose getImage ignores the open flag and paints a new frame
 * at the current resolution, moving the orange band 8 pixels per call.
 */
package ixbezo.stubs;

// ------------------------------------------------------------------------
// USBカメラの代用品（スタブ）
// カメラの無い機械で TeitenCamera を動かすための webcam-capture ドライバ。
// 640x480 のカメラを一台だけ持ち、getImage() のたびに縦の帯が右へ動く
// 新しい画像を描いて返す。本物のカメラではない。
// ------------------------------------------------------------------------

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.github.sarxos.webcam.WebcamDevice;
import com.github.sarxos.webcam.WebcamDriver;

public class StubCameraDriver implements WebcamDriver {

	public List<WebcamDevice> getDevices() {
		List<WebcamDevice> devices = new ArrayList<WebcamDevice>();
		devices.add(new StubCamera());
		return devices;
	}

	public boolean isThreadSafe() {
		return false;
	}


	//代用カメラ本体
	static class StubCamera implements WebcamDevice {

		private Dimension resolution = new Dimension(640, 480);
		private boolean open = false;
		//撮影回数　帯の位置に使う
		private int count = 0;

		public String getName() {
			return "Stub Camera";
		}

		public Dimension[] getResolutions() {
			return new Dimension[] { new Dimension(640, 480) };
		}

		public Dimension getResolution() {
			return resolution;
		}

		public void setResolution(Dimension size) {
			resolution = size;
		}

		public BufferedImage getImage() {
			BufferedImage image = new BufferedImage(resolution.width, resolution.height, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(new Color(40, 90, 160));
			g.fillRect(0, 0, resolution.width, resolution.height);
			//動く帯
			g.setColor(Color.ORANGE);
			g.fillRect((count * 8) % resolution.width, 0, 40, resolution.height);
			g.dispose();
			count++;
			return image;
		}

		public void open() {
			open = true;
		}

		public void close() {
			open = false;
		}

		public void dispose() {
		}

		public boolean isOpen() {
			return open;
		}
	}
}
