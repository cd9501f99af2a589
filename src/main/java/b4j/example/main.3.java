/*
 * Handles the button events of a JavaFX editor whose whole state lives in static fields: two SQL
 * connections, three forms and the style editor's controls. Loading a photo asks for an image
 * file, resizes it through _graphics, stores it as a blob in the row of the design table with _id
 * 1 in _sqlfiles, marks the work as changed and redraws. For styles, the selected row of the style
 * list gives an id into the style table of _sqlmain. Edit copies that row's columns into the
 * editor controls and blocks in ShowAndWait, while delete removes the row and refills the list.
 * Done and cancel both remove any style row whose _id is -1 before closing their form.
 */
package b4j.example;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;

public class main extends Application {

	public static JFX _fx;
	public static SQL _sqlmain;
	public static SQL _sqlfiles;
	public static Form _mainform;
	public static Form _frmsttylelist;
	public static Form _frmstyleeditor;

	/**
	 * Set to true once a new main image has been written to the design table.
	 */
	public static boolean _workchanged;
	/**
	 * Holds the id from the first column of the style list row last chosen for edit or delete.
	 */
	public static int _currentstyle;
	public static String _previewsource;
	
	public static TableViewWrapper _tablestylelist;
	public static ImageViewWrapper _imgstylepreview;
	public static ImageViewWrapper _imgstyleoverlaytarget;
	public static ImageViewWrapper _imgstylesplashtarget;
	public static TextInputControlWrapper.TextFieldWrapper _txtsplashname;
	public static ColorPickerWrapper _coloursplashbody;
	public static ColorPickerWrapper _colorsplashhighlight;
	public static ButtonWrapper.RadioButtonWrapper _radcontentalign1;
	public static ButtonWrapper.RadioButtonWrapper _radcontentalign2;
	public static ButtonWrapper.RadioButtonWrapper _radcontentalign3;
	public static ButtonWrapper.RadioButtonWrapper _radsubalign1;
	public static ButtonWrapper.RadioButtonWrapper _radsubalign2;
	public static ButtonWrapper.RadioButtonWrapper _radsubalign3;
	public static ButtonWrapper.RadioButtonWrapper _radtitlealign1;
	public static ButtonWrapper.RadioButtonWrapper _radtitlealign2;
	public static ButtonWrapper.RadioButtonWrapper _radtitlealign3;
	public static ButtonWrapper.RadioButtonWrapper _radstyleaspect1;
	public static ButtonWrapper.RadioButtonWrapper _radstyleaspect2;
	public static ButtonWrapper.RadioButtonWrapper _radstyleaspect3;
	public static ButtonWrapper.RadioButtonWrapper _radstyleaspect4;
	public static ButtonWrapper.RadioButtonWrapper _radstyleaspect5;
	public static SliderWrapper _slidestyletitlevertical;
	public static SliderWrapper _slidestyletitlehoriz;
	public static SliderWrapper _slidestyletitlesize;
	public static SliderWrapper _slidestylesubveritcal;
	public static SliderWrapper _slidestylesubhoriz;
	public static SliderWrapper _slidestylesubsize;
	public static SliderWrapper _slidestylecontentvertical;
	public static SliderWrapper _slidestylecontenthoriz;
	public static SliderWrapper _slidestylecontentsize;
	public static ButtonWrapper.RadioButtonWrapper _radtitlefont1;
	public static ButtonWrapper.RadioButtonWrapper _radtitlefont2;
	public static ButtonWrapper.RadioButtonWrapper _radtitlefont3;
	public static ButtonWrapper.RadioButtonWrapper _radtitlefont4;
	public static ButtonWrapper.RadioButtonWrapper _radsubfont1;
	public static ButtonWrapper.RadioButtonWrapper _radsubfont2;
	public static ButtonWrapper.RadioButtonWrapper _radsubfont3;
	public static ButtonWrapper.RadioButtonWrapper _radsubfont4;
	public static ButtonWrapper.RadioButtonWrapper _radcontentfont1;
	public static ButtonWrapper.RadioButtonWrapper _radcontentfont2;
	public static ButtonWrapper.RadioButtonWrapper _radcontentfont3;
	public static ButtonWrapper.RadioButtonWrapper _radcontentfont4;
	public static graphics _graphics;

    /**
     * Reads an image, stores its resized copy as the design's main image, then redraws it.
     */
    public static String _butmainloadphoto_click() throws Exception{
		
		FileChooserWrapper filechooser = new FileChooserWrapper();
		String file = "";
		ImageViewWrapper.ImageWrapper imageread;

		filechooser.Initialize();
		filechooser.setInitialFileName("");
		// Only files matching *.jpg or *.png are offered in the chooser.
		filechooser.SetExtensionFilter("Image Files", Common.ArrayToList(new Object[]{"*.jpg", "*.png"}));
		file = filechooser.ShowOpen(_mainform);
		// An empty path ends the handler before any database write, so the design and _workchanged
		// stay as they were.
		if(file.equals("")) return "";
		
		imageread = new ImageViewWrapper.ImageWrapper();
		// LoadImage takes a folder and a file name, so the chosen full path is split into its
		// parent and name.
		imageread = _fx.LoadImage(Common.File.GetFileParent(file), Common.File.GetName(file));
		
		ImageViewWrapper.ImageWrapper imagewrapper = new ImageViewWrapper.ImageWrapper();
		// The blob that gets stored comes from this resized copy, made with 800 and 800, not from
		// the file as read.
		imagewrapper = _graphics._resizeimage3(imageread, 800, 800);
		
		byte [] blob = new byte[0]; 
		blob = _graphics._createsqliteblob(imagewrapper);
		// Only the row with _id 1 is updated; if that row does not exist, the UPDATE changes
		// nothing.
		_sqlfiles.ExecNonQuery2("UPDATE design SET main_image=? WHERE _id=1", Common.ArrayToList(new Object[]{blob}));
		
		_workchanged = true;
		
		_redrawmainimage();
		
		return "";
	}
	/**
	 * The main-window buttons reuse the menu handlers, so the button and the menu item run the
	 * same code.
	 */
	public static String _butmainnew_click() throws Exception{
		_menufilenew_action();
		return "";
	}
	public static String _butmainopen_click() throws Exception{
		_menufileload_action();
		return "";
	}
	public static String _butmainsave_click() throws Exception{
		_menufilesave_action();
		return "";
	}
	public static String _butstyledelete_click() throws Exception{
		// A selected index below 0 means no row is selected, and the handler does nothing.
		if(_tablestylelist.getSelectedRow() < 0) return "";
		Object[] row = (Object[]) _tablestylelist.getItems().Get(_tablestylelist.getSelectedRow());
		// The first column of the table row is taken as the style's _id.
		_currentstyle = (int) BA.ObjectToNumber(row[0]);
		
		_sqlmain.ExecNonQuery2("DELETE FROM style WHERE _id=?", Common.ArrayToList(new Object[]{_currentstyle}));
		// The list is refilled so that the deleted style no longer shows.
		_fillstyleslists();
		
		return "";
	}
	public static String _butstyledone_click() throws Exception{
		// Any style row with _id -1 is deleted every time the style list is closed this way.
		_sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=-1");
		_frmsttylelist.Close();
		return "";
	}
	/**
	 * Loads the selected style row into the editor controls, builds the preview and then opens the
	 * editor modally.
	 */
	public static String _butstyleedit_click() throws Exception{
		SQL.ResultSetWrapper resultset = null;
		ImageViewWrapper.ImageWrapper imagewrapper = null;
		byte [] blob = null;
		
		if(_tablestylelist.getSelectedRow() < 0) return "";
		Object[] row = (Object[]) _tablestylelist.getItems().Get(_tablestylelist.getSelectedRow());
		_currentstyle = (int) BA.ObjectToNumber(row[0]);
		
		// If no row matches the id, the controls keep their earlier values, yet the preview is
		// still built and the editor still opens.
		resultset = _sqlmain.ExecQuery2("SELECT * FROM style WHERE _id=?", Common.ArrayToList(new Object[]{_currentstyle}));
		if(resultset.NextRow()){
			_imgstylepreview.SetImage(_fx.LoadImage(Common.File.getDirAssets(), "style_target.png").getObject());
			
			blob = resultset.GetBlob("overlay");
			// A null or zero-length overlay blob is skipped, so the overlay target keeps whatever
			// image it showed before.
			if (!(blob == null) && 0 < blob.length){
				imagewrapper = new ImageViewWrapper.ImageWrapper();
				imagewrapper = _graphics._readsqliteblob(blob);
				_imgstyleoverlaytarget.SetImage(imagewrapper.getObject());
			}
			
			blob = resultset.GetBlob("splash");
			if (!(blob == null) && 0 < blob.length){
				imagewrapper = new ImageViewWrapper.ImageWrapper();
				imagewrapper = _graphics._readsqliteblob(blob);
				_imgstylesplashtarget.SetImage(imagewrapper.getObject());
			}

			// Each slider is set straight from an integer column of the same row.
			_txtsplashname.setText(resultset.GetString("name"));
			
			_slidestyletitlehoriz.setValue(resultset.GetInt("titlex"));
			_slidestyletitlevertical.setValue(resultset.GetInt("titley"));
			_slidestyletitlesize.setValue(resultset.GetInt("titlesize"));
			_slidestylesubhoriz.setValue(resultset.GetInt("subtitlex"));
			_slidestylesubveritcal.setValue(resultset.GetInt("subtitley"));
			_slidestylesubsize.setValue(resultset.GetInt("subtitlesize"));
			_slidestylecontenthoriz.setValue(resultset.GetInt("contentx"));
			_slidestylecontentvertical.setValue(resultset.GetInt("contenty"));
			_slidestylecontentsize.setValue(resultset.GetInt("contentsize"));
			
			// The colours are stored as 32-bit integers and turned back into colours with
			// From32Bit.
			_coloursplashbody.setSelectedColor(JFX.Colors.From32Bit(resultset.GetInt("textcolor")));
			_colorsplashhighlight.setSelectedColor(JFX.Colors.From32Bit(resultset.GetInt("highcolor")));
			
			// Each alignment column selects one of three radio buttons; a value outside 1 to 3
			// selects none, so the earlier choice stays.
			if(resultset.GetInt("titlealign")==1) _radtitlealign1.setSelected(true);
			if(resultset.GetInt("titlealign")==2) _radtitlealign2.setSelected(true);
			if(resultset.GetInt("titlealign")==3) _radtitlealign3.setSelected(true);
			
			if(resultset.GetInt("subalign")==1) _radsubalign1.setSelected(true);
			if(resultset.GetInt("subalign")==2) _radsubalign2.setSelected(true);
			if(resultset.GetInt("subalign")==3) _radsubalign3.setSelected(true);
			
			if(resultset.GetInt("contentalign")==1) _radcontentalign1.setSelected(true);
			if(resultset.GetInt("contentalign")==2) _radcontentalign2.setSelected(true);
			if(resultset.GetInt("contentalign")==3) _radcontentalign3.setSelected(true);
			
			// Aspect takes values 1 to 5, and the three font columns below take 1 to 4, on the
			// same pattern.
			if(resultset.GetInt("aspect")==1) _radstyleaspect1.setSelected(true);
			if(resultset.GetInt("aspect")==2) _radstyleaspect2.setSelected(true);
			if(resultset.GetInt("aspect")==3) _radstyleaspect3.setSelected(true);
			if(resultset.GetInt("aspect")==4) _radstyleaspect4.setSelected(true);
			if(resultset.GetInt("aspect")==5) _radstyleaspect5.setSelected(true);

			if(resultset.GetInt("main_font")==1) _radtitlefont1.setSelected(true);
			if(resultset.GetInt("main_font")==2) _radtitlefont2.setSelected(true);
			if(resultset.GetInt("main_font")==3) _radtitlefont3.setSelected(true);
			if(resultset.GetInt("main_font")==4) _radtitlefont4.setSelected(true);

			if(resultset.GetInt("sub_font")==1) _radsubfont1.setSelected(true);
			if(resultset.GetInt("sub_font")==2) _radsubfont2.setSelected(true);
			if(resultset.GetInt("sub_font")==3) _radsubfont3.setSelected(true);
			if(resultset.GetInt("sub_font")==4) _radsubfont4.setSelected(true);

			if(resultset.GetInt("content_font")==1) _radcontentfont1.setSelected(true);
			if(resultset.GetInt("content_font")==2) _radcontentfont2.setSelected(true);
			if(resultset.GetInt("content_font")==3) _radcontentfont3.setSelected(true);
			if(resultset.GetInt("content_font")==4) _radcontentfont4.setSelected(true);

			// The preview source is cleared only when a style row was found.
			_previewsource = "";
		}
		_buildpreviewimage();
		
		// ShowAndWait blocks, so this handler returns only after the editor form has been closed.
		_frmstyleeditor.ShowAndWait();
		
		return "";
	}
	public static String _butstyleeditcancel_click() throws Exception{
		// The list is refilled before the row with _id -1 is deleted and the editor is closed.
		_fillstyleslists();
		_sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=-1");
		_frmstyleeditor.Close();
		return "";
	}
}
