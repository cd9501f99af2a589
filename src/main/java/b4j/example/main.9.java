/*
 * Holds the application's shared state and event handlers as static members on a JavaFX
 * Application. At startup the SQLite database in the app data folder is opened or created, its
 * tables are made and the stored version string is migrated step by step. Image views and a list
 * are registered as drag targets. Slider and text events trigger redraws of the main or style
 * preview image, with text edits ignored while loading and otherwise flagging unsaved work. A
 * helper encodes a JavaFX image as JPEG at a chosen quality.
 */
package b4j.example;

import anywheresoftware.agraham.b4j.jdragdrop.DragDrop;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.SQL;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;

import javafx.application.Application;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

public class main extends Application {

	/**
	 * Passed to DragDrop so drop events for the registered targets are raised through this class.
	 */
	public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
	
    public static SQL _sqlmain;
	public static DragDrop _dragdrop;
    /**
     * Set by the text handlers when the user edits content, so it marks unsaved changes.
     */
    public static boolean _workchanged;
	/**
	 * While true, the text-changed handlers return at once, so filling fields programmatically
	 * neither flags changes nor triggers redraws.
	 */
	public static boolean _insideloading;
	public static ImageViewWrapper _imagemainimage;
	public static ListViewWrapper _listdecoratorlist;
    public static ImageViewWrapper _imgdecoratorimage;
	public static ImageViewWrapper _imgstylepreview;
	public static ImageViewWrapper _imgstyleoverlaytarget;
	public static ImageViewWrapper _imgstylesplashtarget;


	/**
	 * Must run before any other database access, since it initializes _sqlmain. The version checks
	 * run in sequence, and each reads the value the previous step wrote. A new database therefore
	 * starts at the beta string and climbs through every step to Version 1.00.11, while an
	 * existing one at Version 1.00.08 goes to 1.00.09 and then 1.00.10, gaining the font columns,
	 * and ends at 1.00.11.
	 */
	public static String _setupdatabase() throws Exception{
     
       // The final InitializeSQLite argument differs by branch: true only when the file was not
       // found, so the globals table and its seed rows are written only for a fresh database.
       if (File.Exists(File.DirData("FaceBookAdverts"), "database.sqlite")==true) {
           _sqlmain.InitializeSQLite(File.DirData("FaceBookAdverts"),
			   "database.sqlite",false);       
       }
       else {
           _sqlmain.InitializeSQLite(File.DirData("FaceBookAdverts"),
			   "database.sqlite",true);       
	       _sqlmain.ExecNonQuery("CREATE TABLE IF NOT EXISTS globals (item TEXT, property TEXT)");
	       _putglobal("Version","Version 1.00.00.Beta");
	       _putglobal("Recent1","C:\\Users\\user1\\Google Drive\\B4J Development\\FacebookAdverts\\Test_2.adv");
	       _putglobal("Recent2","C:\\Users\\user1\\Google Drive\\B4J Development\\FacebookAdverts\\Test_1.adv");
	       _putglobal("Recent3","");
	       _putglobal("Recent4","");
	       _putglobal("Recent5","");
       }
           
       // Runs on every start and is harmless when the table exists, so older databases lacking
       // branding or style gain them here.
       _sqlmain.ExecNonQuery("CREATE TABLE IF NOT EXISTS branding (company TEXT, facebook TEXT, telephone TEXT, email TEXT)");
    
       // Created without the font columns; those are added by the 1.00.09 step, which a new
       // database also passes through.
       _sqlmain.ExecNonQuery("CREATE TABLE IF NOT EXISTS style (_id INTEGER PRIMARY KEY, name TEXT, aspect INTEGER, overlay BLOB, splash BLOB, textcolor INTEGER, highcolor INTEGER, " +
	       " titlex INTEGER, titley INTEGER, titlesize INTEGER, titlealign INTEGER, " +
	       "subtitlex INTEGER, subtitley INTEGER, subtitlesize INTEGER, subalign INTEGER, " +
	       "contentx INTEGER, contenty INTEGER, contentsize INTEGER, contentalign INTEGER, candelete INTEGER)");
       
	   _createnewfile();
       
       if (_getglobal("Version").equals("Version 1.00.00.Beta")) {
           _putglobal("Version","Version 1.00.00");
       }

       if (_getglobal("Version").equals("Version 1.00.00")) {
           _putglobal("Version","Version 1.00.01");
       }
       
       if (_getglobal("Version").equals("Version 1.00.01")) {
           _putglobal("Version","Version 1.00.02");
       }

       if (_getglobal("Version").equals("Version 1.00.02")) {
           _putglobal("Version","Version 1.00.03");
       }

       if (_getglobal("Version").equals("Version 1.00.03")) {
           _putglobal("Version","Version 1.00.04");
       }

       if (_getglobal("Version").equals("Version 1.00.04")) {
           _putglobal("Version","Version 1.00.05");
       }

       if (_getglobal("Version").equals("Version 1.00.05")) {
           _putglobal("Version","Version 1.00.06");
       }

       if (_getglobal("Version").equals("Version 1.00.06")) {
           _putglobal("Version","Version 1.00.07");
       }

       if (_getglobal("Version").equals("Version 1.00.07")) {
           _putglobal("Version","Version 1.00.08");
       }

	   if (_getglobal("Version").equals("Version 1.00.08")) {
           _putglobal("Version","Version 1.00.09");
       }

	   // The only step that changes the schema; it must run exactly once, because a second ADD
	   // COLUMN with the same name would fail, and the version guard prevents that.
	   if (_getglobal("Version").equals("Version 1.00.09")) {
           _putglobal("Version","Version 1.00.10");
		   _sqlmain.ExecNonQuery("ALTER TABLE style ADD COLUMN main_font INTEGER");
		   _sqlmain.ExecNonQuery("ALTER TABLE style ADD COLUMN sub_font INTEGER");
		   _sqlmain.ExecNonQuery("ALTER TABLE style ADD COLUMN content_font INTEGER");
		   // Gives existing style rows a font value of 1, since newly added columns are otherwise
		   // empty.
		   _sqlmain.ExecNonQuery("UPDATE style SET main_font=1, sub_font=1, content_font=1");
       }

	 // A new migration belongs after this block so it chains from the current latest version.
	 if (_getglobal("Version").equals("Version 1.00.10")) {
           _putglobal("Version","Version 1.00.11");        
       }
       
       return "";
    }

	/**
	 * The third argument to each MakeDragTarget call is the event prefix that names the drop
	 * handlers for that node; the views must already be initialized.
	 */
	public static String _setupdrags() throws Exception{
      
        _dragdrop.MakeDragTarget(ba, _imagemainimage.getObject(),"ImageMainImage");
        _dragdrop.MakeDragTarget(ba, _imgstylepreview.getObject(),"ImgStylePreview");
        _dragdrop.MakeDragTarget(ba, _imgstyleoverlaytarget.getObject(),"ImgStyleOverlayTarget");
        _dragdrop.MakeDragTarget(ba, _imgstylesplashtarget.getObject(),"ImgStyleSplashTarget");
        _dragdrop.MakeDragTarget(ba, _listdecoratorlist.getObject(),"ListDecoratorList");
        _dragdrop.MakeDragTarget(ba, _imgdecoratorimage.getObject(),"ImgDecoratorImage");
 
        return "";
    }

	/**
	 * The three decorator sliders only redraw the main image, and the slider value is read
	 * elsewhere rather than from Value.
	 */
	public static String _slidedecoratoracross_valuechange(double Value) throws Exception{
 
       _redrawmainimage();
              
       return "";
    }

	public static String _slidedecoratordown_valuechange(double Value) throws Exception{
 
       _redrawmainimage();
              
       return "";
    }
	
	public static String _slidedecoratorscale_valuechange(double Value) throws Exception{
 
       _redrawmainimage();
              
       return "";
    }
  
	/**
	 * All style sliders rebuild the preview image from the current slider positions; Value is
	 * unused.
	 */
	public static String _slidestylecontenthoriz_valuechange(double Value) throws Exception{
  
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestylecontentsize_valuechange(double Value) throws Exception{
  
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestylecontentvertical_valuechange(double Value) throws Exception{
  
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestylesubhoriz_valuechange(double Value) throws Exception{
  
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestylesubsize_valuechange(double Value) throws Exception{
  
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestylesubveritcal_valuechange(double Value) throws Exception{
   
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestyletitlehoriz_valuechange(double Value) throws Exception{
   
       _buildpreviewimage();
        
       return "";
    }

	public static String _slidestyletitlesize_valuechange(double Value) throws Exception{
   
       _buildpreviewimage();
       
       return "";
    }

	public static String _slidestyletitlevertical_valuechange(double Value) throws Exception{
   
       _buildpreviewimage();
       
       return "";
    }

	public static String _tablestylelist_mouseclicked(NodeWrapper.MouseEventWrapper EventData) throws Exception{
    
       // Only a double click opens the selected style for editing, so single clicks just select.
       if (EventData.getClickCount()==2) {
           _butstyleedit_click();
       }
        
       return "";
    }

	public static String _textmaincommentary_textchanged(String Old,String New) throws Exception{
  
	   if (_insideloading==true) {
		   return "";
	   }
       
       // Set before redrawing, so the change is recorded even if the redraw throws.
       _workchanged=true;
       _redrawmainimage();
       
       return "";
    }

	public static String _textmaintagline_textchanged(String Old,String New) throws Exception{
  
	   if (_insideloading==true) {
		   return "";
	   }
       
       _workchanged=true;
       _redrawmainimage();
       
       return "";
    }

	public static String _textmaintitle_textchanged(String Old,String New) throws Exception{
  
	   if (_insideloading==true) {
		   return "";
	   }
       
       _workchanged=true;
       _redrawmainimage();
       
       return "";
    }
	
	/**
	 * Throws IllegalArgumentException for q outside 0 to 100. The stream is written to but is not
	 * closed by this method.
	 */
	public static void saveImageAsJPEG(Image image, OutputStream stream, int q) throws IOException {
        if (q < 0 || q > 100) {
            throw new IllegalArgumentException("Quality out of bounds!");
        }
        // Maps the percentage to the 0.0 to 1.0 scale that ImageWriteParam expects; for example,
        // 85 becomes 0.85f.
        float quality = q / 100.0f;
        /// Convert the JavaFX image to a BufferedImage
        BufferedImage bufferedImage = SwingFXUtils.fromFXImage(image, null);

        /// Remove alpha information by copying into an RGB image before
        /// encoding as JPEG
        BufferedImage bufferedImageNoAlpha = new BufferedImage(
        		bufferedImage.getWidth(), bufferedImage.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        // Drawing onto a TYPE_INT_RGB image drops the alpha channel, which a JPEG cannot store;
        // the colour is copied pixel for pixel.
        Graphics2D graphics = bufferedImageNoAlpha.createGraphics();
        graphics.drawImage(bufferedImage, 0, 0, null);
        graphics.dispose();
        bufferedImage = bufferedImageNoAlpha;

        ImageWriter out = null;
        // Takes the first JPEG writer registered with ImageIO.
        Iterator<ImageWriter> iter = ImageIO
                .getImageWritersByFormatName("jpg");
        if (iter.hasNext()) {
            out = iter.next();
        }
        ImageOutputStream ios = ImageIO.createImageOutputStream(stream);
        out.setOutput(ios);

        // MODE_EXPLICIT must be set before setCompressionQuality, or the quality call is rejected.
        ImageWriteParam iwparam = new JPEGImageWriteParam(Locale.getDefault());
        iwparam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwparam.setCompressionQuality(quality);

        // No stream or image metadata is passed, so the writer uses its defaults.
        out.write(null, new IIOImage(bufferedImage, null, null), iwparam);

        // Flushes buffered bytes to the stream before the writer and image stream are released.
        ios.flush();
        out.dispose();
        ios.close();
    }


}
