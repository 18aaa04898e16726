/*
 * A small window lists the image files in one folder as a column of thumbnail buttons. Clicking a
 * button hands that picture and its file name back to the parent TeitenCamera and closes the
 * window. The constructor runs the steps in a fixed order: it sets the font, positions the frame,
 * collects the file names, loads the images, builds one button per image and then attaches the
 * click listeners. filelist, gazoulist and button are parallel arrays, so index i means the same
 * file in all three.
 */
package ixbezo.usbcamera;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import ixbezo.util.Dir;

/*
 * フレームの元画像一覧表示フレーム（子)
 */

public class FrameFileSelect extends JFrame {

	//親フレーム
	public TeitenCamera tc=null;

	String[] filelist=null;
	BufferedImage[] gazoulist=null;
	JButton[]button=null;


	public FrameFileSelect(TeitenCamera oyaframe,String fileholder){

		//フォント設定
		java.awt.Font f=new java.awt.Font("ＭＳ ゴシック", java.awt.Font.PLAIN, 12);
		FontUIResource fu = new FontUIResource(f);
		setUIFont(fu);

		this.setTitle("元画像選択");
		tc   = oyaframe;   //呼び出し元フレームの受け取り

		// The frame is placed 100 px right of and 30 px below the parent. pack() then recomputes
		// the frame's size from the 192×573 content pane plus the window borders, so only the
		// position given to setBounds lasts.
		this.setBounds(tc.getX()+100, tc.getY()+30, 200, 600);
		this.getContentPane().setPreferredSize(new Dimension(192, 573));
		this.pack();

		this.setBackground(Color.WHITE);
		this.setResizable(false); //サイズ変更不可
		this.setAlwaysOnTop(true);//常に最前面

		//元画像ファイル名一覧の取得
		filelist=getGazouList(fileholder);


		//元画像の取得
		gazoulist=getImgList(fileholder,filelist);

		// lyoutComponents must run before setEvent, because it creates the button array that
		// setEvent loops over.
		lyoutComponents();
		setEvent();

		this.setVisible(true);

	}




	private void setEvent() {

		for(int i=0;i<button.length;i++){
			button[i].addMouseListener(
					new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							// The loop index cannot be used inside the anonymous listener, because
							// it is not effectively final. The index instead travels as the
							// button's name, which lyoutComponents set to "0", "1" and so on.
							int i=Integer.parseInt(e.getComponent().getName());
							// dimg is volatile in TeitenCamera. The parent's timer thread picks up
							// the new reference image on its next frame, and dfilename decides the
							// folder that the next capture is saved into.
							tc.dimg=gazoulist[i];
							tc.dfilename=filelist[i];
							dispose();
						}
			        });
		}

	}




	private void lyoutComponents() {


		Container contentPane = this.getContentPane();

		this.button = new JButton[gazoulist.length];

		//イメージの貼り付け
		JPanel panel=new JPanel();
		panel.setBackground(Color.WHITE);

		panel.setLayout(new FlowLayout());
		// The panel height grows with the number of buttons so the scroll pane can scroll through
		// all of them. For example, 4 images give 4*125+30 = 530 px.
		panel.setPreferredSize(new Dimension(150,(button.length)*125+30));
		for(int i=0;i<button.length;i++){
			//読めなかった画像はファイル名のボタンにする
			button[i]= (gazoulist[i]==null) ? new JButton(filelist[i]) : new JButton(new ImageIcon(this.setGazouScaleXY(160,120,gazoulist[i])));
			button[i].setToolTipText(filelist[i]);
			button[i].setPreferredSize(new Dimension(160,120));
			button[i].setName(""+i);
			panel.add(button[i]);



		}

		//イメージのスクロールエリア生成
		JScrollPane sp = new JScrollPane(panel,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);



		contentPane.add(sp,0);

	}




	//イメージの大きさ調整
	private Image setGazouScaleXY(int w, int h, BufferedImage img) {

		// Each image is stretched to exactly w×h without keeping its aspect ratio. A 640×480
		// picture keeps its proportions at 160×120, but other shapes are distorted.
		Image simg = img.getScaledInstance(w,h,Image.SCALE_SMOOTH);
		//型がカスタム(0)の画像は作れないので RGB にする
		BufferedImage ssimg = new BufferedImage(w,h,(img.getType()==BufferedImage.TYPE_CUSTOM) ? BufferedImage.TYPE_INT_RGB : img.getType());
		Graphics g = ssimg.getGraphics();
		// Drawing onto a white background turns transparent pixels white in the new image.
		g.drawImage(simg,0,0,Color.white,null);
		return ssimg;

	}


	//取得したファイル名情報よりBufferedImage配列作成
	private BufferedImage[] getImgList(String holder, String[] filelist) {

		BufferedImage[] image=new BufferedImage[filelist.length];

		for(int i=0;i<filelist.length;i++){
			try{
				// Each file is read separately, so one bad file leaves only its own slot null and
				// the rest still load.
				image[i]=ImageIO.read(new File(holder+"/"+filelist[i]));
			}catch(Exception e){
				System.out.println("画像が読めませんでした");
			}
		}
		return image;
	}


	//指定フォルダ内のファイル一覧　取得
	private String[] getGazouList(String holder) {

		String[] lists=null;
		Dir dir=new Dir();

		// A missing or unreadable holder gives an empty list.
		lists=dir.readFiles(holder);

		//画像ファイル（png, jpg）のみにする
		Vector<String> v = new Vector();
		boolean flug=false;
		for(int i=0;i<lists.length;i++){
			flug=false;
			// A name is kept if it contains "png" or "jpg" anywhere, in lower case, not only as
			// the extension. For example, "a.PNG" is dropped and "png_list.txt" is kept.
			if(lists[i].indexOf("png")>-1){
				flug=true;
			}
			if(lists[i].indexOf("jpg")>-1){
				flug=true;
			}
			if(flug){
				v.add(lists[i]);
			}

		}
		String[] list=new String[v.size()];
		for(int i=0;i<v.size();i++){
			list[i]=v.get(i);
		}



		for(int i=0;i<list.length;i++){
			System.out.println(list[i]);
		}

		return list;
	}




	//フォントのセット
	public static void setUIFont(FontUIResource f) {
		// Every font entry in the global UIManager defaults is replaced. This affects components
		// created afterwards in the whole application, which is why it runs before any buttons are
		// built.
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
