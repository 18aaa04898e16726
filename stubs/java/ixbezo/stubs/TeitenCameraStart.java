package ixbezo.stubs;

import com.github.sarxos.webcam.Webcam;

import ixbezo.usbcamera.TeitenCamera;

// 起動クラス：カメラの代用品（StubCameraDriver）をセットしてから TeitenCamera を起動する
public class TeitenCameraStart {

	public static void main(String[] args) {
		// Must run before the application starts.
		Webcam.setDriver(new StubCameraDriver());
		TeitenCamera.main(args);
	}
}
