/*
 * A fixed-point camera window opens the first USB webcam at 640×480 and shows its live picture. A
 * background thread takes a frame about every 100 ms and overwrites every other row with the
 * reference image dimg, so the scene can be lined up with an earlier shot. The reference starts as
 * ./motodata/ini.png. The selection button opens FrameFileSelect, which replaces dimg and
 * dfilename from the event thread while the timer thread reads dimg. The capture button saves a
 * fresh camera frame, without the overlay, under ./data in a folder named after the current
 * reference file.
 */
package ixbezo.usbcamera;

import com.github.sarxos.webcam.Webcam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Enumeration;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import ixbezo.util.Dir;
import ixbezo.util.Jikoku;

public class TeitenCamera extends JFrame implements Runnable {

	// ------------------------------------------------------------------------
	// Main
	// ------------------------------------------------------------------------

	public static void main(String[] args) {
		new TeitenCamera();
	}


	// ------------------------------------------------------------------------
	// Components
	// ------------------------------------------------------------------------

	/** Webcam. */
	Webcam webcam = null;

	/** Panel with camera view. */
	private JPanel camerapanel = null;

	/** 元画像選択ボタン */
	private JButton b1=null;

	/** 撮影ボタン */
	private JButton b2=null;

	/** Timer thread. */
	Thread timer;

	/** 基準画像 (選択画面が差し替え、タイマースレッドが読む) */
	public volatile BufferedImage dimg=null;

	/** 元画像の保持フォルダ */
	public String holder="./motodata/";

	/** 元画像のファイル名 */
	public String dfilename="ini.png";



	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------

	public TeitenCamera() {

		//フォント設定
		java.awt.Font f=new java.awt.Font("ＭＳ ゴシック", java.awt.Font.PLAIN, 12);
		FontUIResource fu = new FontUIResource(f);
		setUIFont(fu);

		// Closing this main window ends the whole program, including the endless timer thread.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);



		//USBカメラが接続されていれば
		//使用可能なwcamが取得される
		//最初の一個を選択して使用
		this.connectCamera();

		//ダミー画像のセット、イニシアライズ
		this.dimg=this.getInisyalData(holder+dfilename);

		//コンポーネントの配置　各種設定
		this.setComponents(this);


		//イベントの設定
		this.setEvent();


		//表示する
		this.setVisible(true);

		//Prepare thread
		timer = new Thread(this);
		// The thread starts last because run() needs webcam, the camera panel and a visible frame.
		// Before setVisible, camerapanel.getGraphics() would return null.
		timer.start();

	}

	// ------------------------------------------------------------------------
	// イベントセット
	// ------------------------------------------------------------------------
	private void setEvent() {


		b1.addMouseListener(
				new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						openMotoFileSelectFrame();
					}

		        });



		b2.addMouseListener(
				new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						save();
					}

		        });


	}



	private void save() {

		// replaceAll takes a regular expression, so the dot matches any character. "ini.png"
		// becomes "ini", and the shot is written to ./data/ini/ini<time>.png.
		String savedir=dfilename.replaceAll(".png", "");
		savedir=savedir.replaceAll(".jpg", "");

		Dir dir=new Dir();
		String[] holders=dir.readDirs("./data");

		boolean flug=false;
		// readDirs returns only the folder names, not full paths, so they can be compared directly
		// with savedir.
		for(int i=0;i<holders.length;i++){
			System.out.println(holders[i]);
			if(holders[i].equals(savedir)){
				flug=true;
			}
		}

		if(flug){
		}else{
			// mkdir creates only the last folder, so ./data itself must already exist for this to
			// succeed.
			dir.makeDir("./data/"+savedir);
		}

		//カメラより画像を取得 (カメラが無ければ null で、保存できない旨を表示)
		BufferedImage image=(webcam==null)?null:webcam.getImage();

		//時刻の取得
		Jikoku j=new Jikoku();
		String now=j.stringNow();

		//書き込み
		this.saveFaile("./data/"+savedir+"/"+savedir+now+".png",image);



	}


	//元画像選択フレームの呼び出し
	private void openMotoFileSelectFrame() {
		new FrameFileSelect(this,holder);
	}



	//元画像の読み込み
	private BufferedImage getInisyalData(String filename) {

		BufferedImage image=null;

		//イメージをロード
		try{
			image=ImageIO.read(new File(filename));
		}catch(Exception e){
			System.out.println("元画像が読めませんでした");
		}
		return image;
	}




	// ------------------------------------------------------------------------
	// Connect to camera : USBカメラがあれば接続
	// ------------------------------------------------------------------------
	private void connectCamera() {

		//USBカメラの取得
		List<Webcam> webcams = Webcam.getWebcams();

		try{
			// An empty camera list makes get(0) throw IndexOutOfBoundsException. The catch then
			// leaves webcam null, and the code below reports that no camera was found.
			webcam=webcams.get(0); //一番目のカメラを取得
		}catch(Exception e){
			System.out.println("USBカメラが接続されていません");
		}
		if (webcam != null) {

			System.out.println("Webcam : " + webcam.getName());

			// The view size is set while the camera is still closed, before open(), and matches
			// the 640×480 preview panel.
			webcam.setViewSize(new Dimension(640, 480));
			webcam.open();

		} else {
			System.out.println("Failed: Webcam Not Found Error");

		}
	}




	//画像の保存
	private void saveFaile(String filename,BufferedImage image) {

		try{
			// With no camera the image is null, and ImageIO.write throws IllegalArgumentException
			// on a null image. The catch turns that into the printed message.
			ImageIO.write(image, "PNG", new File(filename));
		}catch(Exception e){
			System.out.println("画像が保存できませんでした");

		}


	}



//	コンポーネントの配置　各種設定
	private void setComponents(JFrame fc) {



		fc.setTitle("定点観測カメラ");



		Container contentPane = fc.getContentPane();
		contentPane.setPreferredSize(new Dimension(800, 600));
		// The frame size is fixed here from the 800×600 content pane. The 640-wide camera panel on
		// the west and the 160-wide menu on the east then fill that width exactly.
		fc.pack();


		//カメラ画面ペイン
		camerapanel = new JPanel();
		camerapanel.setPreferredSize(new Dimension(640, 480));
		contentPane.add(camerapanel,BorderLayout.WEST);



		//メニュー系のペイン
		JPanel menupanel=new JPanel();
		menupanel.setPreferredSize(new Dimension(160, 600));
		menupanel.setBackground(Color.WHITE);

		b1 = new JButton("元画像選択");
		menupanel.add(b1);

		b2 = new JButton(" 撮影 ");
		menupanel.add(b2);


		contentPane.add(menupanel,BorderLayout.EAST);

	}



	//1行おきに基準画像の行で置き換えて合成する
	private BufferedImage  getGouseiImg(BufferedImage img) {

		// Works in place on the camera image. Rows 0, 2, 4, … are replaced by dimg rows where dimg
		// reaches; a 480-row frame gets 240 rows replaced. With no dimg the frame stays as it is.
		//選択画面が差し替えても1枚の中では同じ基準画像を使う
		BufferedImage d=dimg;
		if(d==null){
			return img;
		}

		// Only the overlap of both images is touched. For example, a 320×240 reference on a
		// 640×480 frame replaces even rows 0 to 238 in columns 0 to 319 only.
		for (int i = 0; i < Math.min(img.getHeight(), d.getHeight()); i = i+2) {
			for (int ii = 0; ii < Math.min(img.getWidth(), d.getWidth()); ii++) {
				img.setRGB(ii, i, d.getRGB(ii, i));
			}
		}



		return img;
	}


	//基準画像との差分を半分にして合成してみる
		private BufferedImage  getGouseiImg2(BufferedImage img) {

			int r=0;
			int g=0;
			int b=0;
			int rgb=0;

			// This variant expects dimg to be non-null and at least as large as img, since it
			// reads dimg at every position of img.
			for (int i = 0; i < img.getHeight(); i++) {
				for (int ii = 0; ii < img.getWidth(); ii++) {
					int drgb=dimg.getRGB(ii, i) ;
					int irgb=img.getRGB(ii, i)  ;

					//赤成分
					r=drgb &0xff0000;
					// Each channel becomes (camera − reference + 255) / 2. For camera red 0x80 and
					// reference red 0x40, (0x80−0x40+0xFF)/2 = 0x9F. Identical pixels give 0x7F
					// grey, and the result always stays within 0–255.
					r= -r + (irgb &0xff0000)+0xff0000;
					r = (int)(r/2.0) & 0xff0000;

					//緑成分
					g=drgb &0xff00;
					g= -g + (irgb &0xff00)+0xff00;
					g= (int)(g/2.0) & 0xff00;

					//青成分
					b=drgb &0xff;
					b= -b + (irgb &0xff)+0xff;
					b= (int)(b/2.0) & 0xff;

					// The three channels occupy separate bit ranges, so adding them builds the
					// pixel, and the alpha byte stays 0.
					rgb = r+g+b;

					img.setRGB(ii,i, rgb);
				}
			}



			return img;
		}



	public void paint(Graphics g) {
		super.paint(g);
	}

	// ------------------------------------------------------------------------
	// Paint panel
	// ------------------------------------------------------------------------

	public void run() {

		// The loop never ends, and an interrupt during sleep is ignored. This gives at most about
		// 10 frames per second.
		while (true) {

			//100ms待機
			try {Thread.sleep(100); } catch (InterruptedException e) {  }

			//カメラが無い、または画像が取れなければ次の回へ
			BufferedImage image=(webcam==null)?null:webcam.getImage();
			if(image==null){
				continue;
			}
			// getGouseiImg changes the camera frame in place and returns the same object.
			image=this.getGouseiImg(image);

			//カメラパネル上への表示
			Graphics gg=camerapanel.getGraphics();
			gg.drawImage(image, 0, 0, camerapanel);
			// A Graphics taken with getGraphics() must be released by the caller, once for each
			// frame.
			gg.dispose();

		}

	}


	//フォントのセット
	private static void setUIFont(FontUIResource f) {
		// This is the same global font replacement as in FrameFileSelect.
		Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, f);
			}
		}
	}



}
