/*
 * Handles the main window's events: image files dropped onto the style, preview and decorator
 * targets, the style and decorator lists, and the File and Export menus. Each drop arrives as a
 * URI list, which is turned into backslash paths and split on CRLF. The drag-over handlers accept
 * a copy only when the first path looks like an image. Images go through the graphics module into
 * blobs in one of two databases: _sqlmain holds style rows keyed by _currentstyle, and _sqlfiles
 * is the working copy of the open advert, with design row 1 and its decorator rows. _workchanged
 * drives the unsaved-work prompts.
 */
package b4j.example;

import anywheresoftware.agraham.b4j.jdragdrop.DragDrop;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;
import javafx.scene.input.TransferMode;

public class main extends Application {
	public static JFX _fx;
	public static SQL _sqlmain;
	public static SQL _sqlfiles;
	public static Form _mainform;
	public static Form _frmstyleeditor;
	public static Form _frmdecoratorlibrary;
	/**
	 * Path of the file last loaded; New resets it to empty.
	 */
	public static String _workingfilename;
	/**
	 * Set by edits such as a style change, cleared after New or a completed load; New and window
	 * close ask before discarding work only when it is true.
	 */
	public static boolean _workchanged;
	/**
	 * Id of the style row in _sqlmain that the overlay and splash drops update; it comes from
	 * _styleidents, not from the list position.
	 */
	public static int _currentstyle;
	/**
	 * Path of the image last accepted by a drop on the previewer.
	 */
	public static String _previewsource;
	/**
	 * Id of the decorator row being edited; -1 marks a decorator that was just dropped or picked
	 * from the presets.
	 */
	public static int _currentdecorator;
	/**
	 * True only while _loadfile swaps the working database and refills the controls.
	 */
	public static boolean _insideloading;
	public static String[] _presetnames;
	/**
	 * Maps a 1-based style list position to a style id, so list index 0 is looked up under key 1.
	 */
	public static Map _styleidents;
	/**
	 * Maps a 1-based decorator list position to a decorator id, in the same way as _styleidents.
	 */
	public static Map _decoratoridents;
	public static ListViewWrapper _listadvertstyle;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintitle;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintagline;
	public static TextInputControlWrapper.TextAreaWrapper _textmaincommentary;
	public static ListViewWrapper _listdecoratorlist;
	public static ComboBoxWrapper _combomaineffect;
	public static SliderWrapper _percentmainfade;
	public static ColorPickerWrapper _colormainfade;
	public static PaneWrapper.AnchorPaneWrapper _panedecorators;
	public static ImageViewWrapper _imgstyleoverlaytarget;
	public static ImageViewWrapper _imgstylesplashtarget;
	public static ListViewWrapper _listdecoratorpreset;
	public static graphics _graphics;
	
/**
 * Accepts the drag as a copy only when the first dropped path contains ".png", ignoring case;
 * other paths in the list are not checked.
 */
public static String  _imgdecoratorimage_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
// Turn the dropped file URI list into Windows style paths
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
// A URI list separates entries with CRLF, so two dropped files give two paths here.
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * Stores a dropped PNG as the overlay of the current style, then refreshes the thumbnail and the
 * preview.
 */
public static String  _imgstyleoverlaytarget_dragdropped (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpplay = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
// Only the first dropped path is checked and used; a non-PNG shows an error and leaves the
// database unchanged.
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"onto the Overlay box.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
_tmpplay = new ImageViewWrapper.ImageWrapper();
// Loads the image with 800 by 800 passed as its bounds, so the stored blob is built from this
// loaded image, not from the original file bytes.
_tmpplay = _graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]),(double) (800),(double) (800));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpplay);
_sqlmain.ExecNonQuery2("UPDATE style SET overlay=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tobytes),(Object)(_currentstyle)}));
// The on-screen target gets a 400 by 400 copy, while the database keeps the larger image loaded
// above.
_imgstyleoverlaytarget.SetImage((javafx.scene.image.Image)(_graphics._resizeimage3(_tmpplay,(int) (400),(int) (400)).getObject()));
_buildpreviewimage();
return "";
}
public static String  _imgstyleoverlaytarget_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * Unlike the other drop handlers, walks every dropped path, so when several images are dropped the
 * last one becomes the preview source.
 */
public static String  _imgstylepreview_dragdropped (DragDrop.DragEventWrapper _d) throws Exception{
String _s = "";
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
boolean _isimage = false;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
{
final String[] group6 = _allfiles;
final int groupLen6 = group6.length;
for (int index6 = 0;index6 < groupLen6 ;index6++ ){
_s = group6[index6];
_isimage = ((Boolean)(_s.toLowerCase().contains(".jpg")) || ((Boolean)(_s.toLowerCase().contains(".jpeg")) || ((Boolean)(_s.toLowerCase().contains(".png")))));
// Stops at the first non-image. Any images earlier in the list have already been stored in
// _previewsource, but the preview is not rebuilt. For example, dropping a.png then b.txt sets the
// source to a.png and shows the error.
if (_isimage==anywheresoftware.b4a.keywords.Common.False) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop image files"+"\n"+"onto the previewer.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
_previewsource = _s;
 }
};
_buildpreviewimage();
return "";
}
public static String  _imgstylepreview_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
boolean _isimage = false;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
// Checks only the first path, so a list whose later entries are not images is still accepted here
// and then rejected on drop.
_isimage = ((Boolean)(_allfiles[(int) (0)].toLowerCase().contains(".jpg")) || ((Boolean)(_allfiles[(int) (0)].toLowerCase().contains(".jpeg")) || ((Boolean)(_allfiles[(int) (0)].toLowerCase().contains(".png")))));
if (_isimage==anywheresoftware.b4a.keywords.Common.True) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * Same steps as the overlay drop, but the blob goes into the splash column of the current style.
 */
public static String  _imgstylesplashtarget_dragdropped (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpplay = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"onto the Overlay box.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
_tmpplay = new ImageViewWrapper.ImageWrapper();
_tmpplay = _graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]),(double) (800),(double) (800));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpplay);
_sqlmain.ExecNonQuery2("UPDATE style SET splash=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tobytes),(Object)(_currentstyle)}));
_imgstylesplashtarget.SetImage((javafx.scene.image.Image)(_graphics._resizeimage3(_tmpplay,(int) (400),(int) (400)).getObject()));
_buildpreviewimage();
return "";
}
public static String  _imgstylesplashtarget_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * A negative index, such as after New sets the selection to -1, returns before any lookup or
 * database write.
 */
public static String  _listadvertstyle_selectedindexchanged (int _index) throws Exception{
if (_index<0) { 
if (true) return "";};
// The key is the list position plus one. Selecting the third entry (index 2) looks up key 3 to get
// the style id.
_currentstyle = (int) (BA.ObjectToNumber(_styleidents.Get((Object)(_index+1))));
// The chosen style is saved in the advert's design row 1, so it is kept in the working file.
_sqlfiles.ExecNonQuery2("UPDATE design SET _style=? WHERE _id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));
_redrawmainimage();
_workchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Adds a dropped PNG as a new decorator under id -1 and opens the decorator editor on it.
 */
public static String  _listdecoratorlist_dragdropped (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpplay = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"as a Decorator.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
// A new decorator is stored under the temporary id -1 until it is saved
_currentdecorator = (int) (-1);
_tmpplay = new ImageViewWrapper.ImageWrapper();
// The image is loaded at full size with no 800 pixel bound, unlike the style drops.
_tmpplay = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpplay);
// The new row starts with the title 'Object', position 50,50 and size 100 by 100. Unlike the
// preset handler, this handler does not delete an existing -1 row first.
_sqlfiles.ExecNonQuery2("INSERT INTO decorators (_id,title,xpos,ypos,width,height,main_image) VALUES (?,'Object',50,50,100,100,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentdecorator),(Object)(_tobytes)}));
_filldecoratoreditor();
_panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _listdecoratorlist_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String _content = "";
String[] _allfiles = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * Reacts only to a double click on a selected entry, then opens the editor on that decorator's
 * stored id.
 */
public static String  _listdecoratorlist_mouseclicked (NodeWrapper.MouseEventWrapper _m) throws Exception{
if (_m.getClickCount()!=2) { 
if (true) return "";};
if (_listdecoratorlist.getSelectedIndex()<0) { 
if (true) return "";};
_currentdecorator = (int) (BA.ObjectToNumber(_decoratoridents.Get((Object)(_listdecoratorlist.getSelectedIndex()+1))));
_filldecoratoreditor();
_panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Copies a bundled preset image into the working file as the pending -1 decorator and opens the
 * editor.
 */
public static String  _listdecoratorpreset_mouseclicked (NodeWrapper.MouseEventWrapper _m) throws Exception{
int _decorator = 0;
ImageViewWrapper.ImageWrapper _tmpplay = null;
byte[] _tobytes = null;
if (_m.getClickCount()!=2) { 
if (true) return "";};
// The preset number is the list position plus one, and _presetnames is read at that same 1-based
// number. With no selection it becomes 0.
_decorator = (int) (_listdecoratorpreset.getSelectedIndex()+1);
_frmdecoratorlibrary.Close();
_currentdecorator = (int) (-1);
// Any earlier unsaved -1 decorator is removed first, so exactly one pending row remains after the
// insert.
_sqlfiles.ExecNonQuery("DELETE FROM decorators WHERE _id=-1");
_tobytes = new byte[(int) (0)];
;
// NumberFormat2 pads to two digits with no grouping. Preset 3 loads "splash_03.png" from the
// assets folder.
_tobytes = _graphics._createsqliteblob(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash_"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_decorator,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".png"));
// Presets are inserted with height 0, unlike dropped decorators, which get 100.
_sqlfiles.ExecNonQuery2("INSERT INTO decorators (_id,title,xpos,ypos,width,height,main_image) VALUES (-1,?,50,50,100,0,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_presetnames[_decorator]),(Object)(_tobytes)}));
_filldecoratoreditor();
_panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Does nothing, and shows no message, when the working database file is missing from the data
 * folder. The error box appears only when the chosen file itself is missing.
 */
public static String  _loadfile(String _filename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite")) { 
// Raised for the whole swap and reload, then cleared at the end.
_insideloading = anywheresoftware.b4a.keywords.Common.True;
// The connection is closed before the working file is deleted and overwritten.
_sqlfiles.Close();
// Replace the working copy with the chosen file and reopen it
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite");
// The chosen file is copied over the working file, so later edits change the copy, not the file
// that was opened.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename),anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite");
_sqlfiles.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite",anywheresoftware.b4a.keywords.Common.True);
_redrawmainimage();
_filldecoratorlist();
_mainform.setTitle("FaceBook Adverts Builder - "+anywheresoftware.b4a.keywords.Common.File.GetName(_filename));
_workingfilename = _filename;
_textmaintitle.setText(_sqlfiles.ExecQuerySingleResult("SELECT title FROM design WHERE _id=1"));
_textmaintagline.setText(_sqlfiles.ExecQuerySingleResult("SELECT subtitle FROM design WHERE _id=1"));
_textmaincommentary.setText(_sqlfiles.ExecQuerySingleResult("SELECT comment FROM design WHERE _id=1"));
// The stored colour is read back as text, parsed as a double, truncated to int and read as a
// 32-bit colour value.
_colormainfade.setSelectedColor(_fx.Colors.From32Bit((int) (Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT fadecolor FROM design WHERE _id=1")))));
_combomaineffect.setSelectedIndex((int) (Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT effect FROM design WHERE _id=1"))));
_percentmainfade.setValue(Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT fadepercent FROM design WHERE _id=1")));
_textmaintitle.RequestFocus();
_insideloading = anywheresoftware.b4a.keywords.Common.False;
// Cleared after the controls are filled, so a freshly loaded file counts as unchanged.
_workchanged = anywheresoftware.b4a.keywords.Common.False;
 };
 }else { 
_fx.Msgbox2(_mainform,"The requested file was unavailable.","File Not Found","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
 };
return "";
}
/**
 * Consumes the close event so the window stays open unless this handler closes it.
 */
public static String  _mainform_closerequest(NodeWrapper.ConcreteEventWrapper _n) throws Exception{
int _response = 0;
_n.Consume();
if (_workchanged==anywheresoftware.b4a.keywords.Common.False) { 
_mainform.Close();
if (true) return "";};
// Msgbox2 takes its buttons in positive, cancel and negative order. Save is POSITIVE, Exit is
// CANCEL, and Cancel is the negative answer.
_response = _fx.Msgbox2(_mainform,"You have unsaved work!"+"\n"+"Are you sure you want to exit?","Unsaved Work Detected","Save","Exit","Cancel",anywheresoftware.b4j.objects.JFX.MSGBOX_WARNING);
// The Exit button returns CANCEL, so this branch closes without saving; the negative Cancel button
// leaves the window open.
if (_response==_fx.DialogResponse.CANCEL) { 
_mainform.Close();};
if (_response==_fx.DialogResponse.POSITIVE) { 
// Saves before closing.
_menufilesave_action();
_mainform.Close();
 };
return "";
}
public static String  _menuexportjpg_action() throws Exception{
_butexportjpg_click();
return "";
}
public static String  _menuexportpdf_action() throws Exception{
_butexportpdf_click();
return "";
}
public static String  _menuexportpng_action() throws Exception{
_butexportpng_click();
return "";
}
public static String  _menufileclose_action() throws Exception{
_mainform.Close();
return "";
}
public static String  _menufileload_action() throws Exception{
String _fn = "";
FileChooserWrapper _d = null;
_d = new FileChooserWrapper();
_d.Initialize();
// Suggests a default name and limits the list to .fba files.
_d.setInitialFileName("New Advert.fba");
_d.SetExtensionFilter("FaceBook Advert Files",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.fba")}));
_fn = _d.ShowOpen(_mainform);
// An empty result means the dialog was dismissed, so no file is loaded.
if (_fn.equals("")) { 
if (true) return "";};
_loadfile(_fn);
// The recent-files list is updated only after the load has run.
_cascaderecents();
return "";
}
public static String  _menufilenew_action() throws Exception{
int _response = 0;
if (_workchanged) { 
// Here the buttons are Save, Cancel and New. Only the cancel slot aborts; New, the negative
// answer, clears the work without saving.
_response = _fx.Msgbox2(_mainform,"You have unsaved work!"+"\n"+"Are you sure you want to clear it?","Unsaved Work Detected","Save","Cancel","New",anywheresoftware.b4j.objects.JFX.MSGBOX_WARNING);
if (_response==_fx.DialogResponse.CANCEL) { 
if (true) return "";};
if (_response==_fx.DialogResponse.POSITIVE) { 
_menufilesave_action();};
 };
// The current working database is closed before a new one is created.
_sqlfiles.Close();
_createnewfile();
_mainform.setTitle("FaceBook Adverts Builder");
_workingfilename = "";
_workchanged = anywheresoftware.b4a.keywords.Common.False;
_textmaintitle.setText("");
_textmaintagline.setText("");
_textmaincommentary.setText("");
_percentmainfade.setValue(0);
_colormainfade.setSelectedColor(_fx.Colors.White);
_combomaineffect.setSelectedIndex((int) (0));
_textmaintitle.RequestFocus();
// Clears the style selection; the style list handler returns early on -1, so this writes nothing
// to the database.
_listadvertstyle.setSelectedIndex((int) (-1));
_redrawmainimage();
return "";
}
public static String  _menufilerecent1_action() throws Exception{
// Loads the path kept under the global key Recent1. The other recent-file entries differ only in
// their key number.
_loadfile(BA.ObjectToString(_getglobal("Recent1")));
return "";
}
public static String  _menufilerecent2_action() throws Exception{
_loadfile(BA.ObjectToString(_getglobal("Recent2")));
return "";
}
public static String  _menufilerecent3_action() throws Exception{
_loadfile(BA.ObjectToString(_getglobal("Recent3")));
return "";
}
public static String  _menufilerecent4_action() throws Exception{
_loadfile(BA.ObjectToString(_getglobal("Recent4")));
return "";
}
public static String  _menufilerecent5_action() throws Exception{
_loadfile(BA.ObjectToString(_getglobal("Recent5")));
return "";
}
}
