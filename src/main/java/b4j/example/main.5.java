/*
 * Holds the shared state and event handlers for a desktop JavaFX tool that builds advert images
 * from styles, a main picture and decorator overlays. Settings and styles are read from one SQLite
 * database (_sqlmain); the current work lives in a second one (_sqlfiles) that _createnewfile
 * rebuilds with a design table and a decorators table. The fill methods query those tables and
 * load list views, a table and menu items, keeping maps between 1-based list positions and row
 * ids. Drag-and-drop handlers turn a dropped file URI into a path, store the image as a blob, set
 * _workchanged and redraw. _displaysetup must run before the handlers, since it loads the layouts
 * that bind the control fields.
 */
package b4j.example;

import anywheresoftware.agraham.b4j.jdragdrop.DragDrop;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;

import javafx.application.Application;
import javafx.scene.input.TransferMode;
import uk.co.martinpearman.b4j.pdfjet.PDFWrapper;

/**
 * All members are static, so every handler and fill method reads and writes one shared set of
 * controls, databases and flags rather than per-instance state.
 */
public class main extends Application {

	/**
	 * Processor object passed to LoadLayout and Form.Initialize throughout; the layouts it loads
	 * are what populate the control fields declared below.
	 */
	public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
	public static anywheresoftware.b4j.objects.JFX _fx = null;
	public static anywheresoftware.b4j.objects.SQL _sqlmain = null;
	public static anywheresoftware.b4j.objects.SQL _sqlfiles = null;
	public static uk.co.martinpearman.b4j.pdfjet.PDFWrapper _pdfjetpdf1 = null;
	public static anywheresoftware.b4j.objects.Form _mainform = null;
	public static anywheresoftware.b4j.objects.Form _frmsttylelist = null;
	public static anywheresoftware.b4j.objects.Form _frmstyleeditor = null;
	public static anywheresoftware.b4j.objects.Form _frmaboutbox = null;
	public static anywheresoftware.b4j.objects.Form _frmdecoratorlibrary = null;
	/**
	 * Set to true by every edit handler (effect change, image drops) and never cleared in the code
	 * shown, so it records that unsaved edits exist.
	 */
	public static boolean _workchanged = false;
	/**
	 * Row id in the decorators table that _filldecoratoreditor reads and the decorator drop
	 * handler updates; 0 selects no row unless a decorator with id 0 exists.
	 */
	public static int _currentdecorator = 0;
	public static String _currentpdf = null;
	/**
	 * While true, _combomaineffect_selectedindexchanged ignores selection changes, so
	 * programmatically setting controls during a load neither marks the work changed nor redraws.
	 */
	public static boolean _insideloading = false;
	public static String[] _aspectnames = null;
	public static String[] _presetnames = null;
	/**
	 * Maps a 1-based position in the style list or table to the style row id; _styleidentsreverse
	 * maps the other way, and _fillstyleslists rebuilds both together.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _styleidents = null;
	public static anywheresoftware.b4a.objects.collections.Map _styleidentsreverse = null;
	/**
	 * Same position/id pairing as the style maps, but for decorators, rebuilt together by
	 * _filldecoratorlist.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _decoratoridents = null;
	public static anywheresoftware.b4a.objects.collections.Map _decoratoridentsreverse = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _labversion = null;
	public static anywheresoftware.b4j.objects.ListViewWrapper _listadvertstyle = null;
	public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent1 = null;
	public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent2 = null;
	public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent3 = null;
	public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent4 = null;
	public static anywheresoftware.b4j.objects.MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent5 = null;
	public static anywheresoftware.b4j.objects.ListViewWrapper _listdecoratorlist = null;
	public static anywheresoftware.b4j.objects.ComboBoxWrapper _combomaineffect = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidedecoratordown = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidedecoratoracross = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidedecoratorscale = null;
	public static anywheresoftware.b4j.objects.ImageViewWrapper _imgdecoratorimage = null;
	public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtdecoratortitle = null;
	public static anywheresoftware.b4j.objects.TableViewWrapper _tablestylelist = null;
	public static anywheresoftware.b4j.objects.ListViewWrapper _listdecoratorpreset = null;
	public static anywheresoftware.b4j.objects.ImageViewWrapper _imgpresetimage = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _labpresetname = null;
	public static anywheresoftware.b4j.objects.LabelWrapper _labpresetdimensions = null;
	public static b4j.example.graphics _graphics = null;
	public static b4j.example.tabletools _tabletools = null;
	/**
	 * Returns early while a load is in progress; otherwise a new effect choice counts as an edit
	 * and the preview is redrawn at once.
	 */
	public static String _combomaineffect_selectedindexchanged(int _index, Object _value) throws Exception{
		if (_insideloading) 
			 return "";
		_workchanged = true;
		_redrawmainimage();
		return "";
	}
	/**
	 * Opens an output stream on the file's parent directory and name (the False flag means
	 * overwrite, not append), binds the shared PDF object to it with the event name "PDFjetPDF1",
	 * and sets author, subject and title metadata. The same shared object is returned, so callers
	 * and _pdfjetpdf1 refer to one document. Recording the path in _currentpdf lets later code
	 * find the file being written.
	 */
	public static PDFWrapper _createbasepdfdocument(String _filename,String _docauthor,String _docsubject,String _doctitle) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _o = null;
_o = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_o = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename),anywheresoftware.b4a.keywords.Common.False);
_pdfjetpdf1.Initialize("PDFjetPDF1",_o.getObject());
_pdfjetpdf1.SetAuthor(_docauthor);
_pdfjetpdf1.SetSubject(_docsubject);
_pdfjetpdf1.SetTitle(_doctitle);
_currentpdf = _filename;
return _pdfjetpdf1;
}
/**
 * Deletes any previous work file first so the CREATE TABLE IF NOT EXISTS statements always start
 * from empty tables instead of keeping old rows.
 */
public static String _createnewfile() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite");
 };
_sqlfiles.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.DirData("FaceBookAdverts"),"workfile.sqlite",anywheresoftware.b4a.keywords.Common.True);
_sqlfiles.ExecNonQuery("CREATE TABLE IF NOT EXISTS design (_id INTEGER PRIMARY KEY, _style INTEGER, main_image BLOB, title TEXT, subtitle TEXT, comment TEXT, effect INTEGER, fadecolor INTEGER, fadepercent INTEGER)");
_sqlfiles.ExecNonQuery("CREATE TABLE IF NOT EXISTS decorators (_id INTEGER PRIMARY KEY, title TEXT, main_image BLOB, width INTEGER, height INTEGER, xpos INTEGER, ypos INTEGER)");
// The image drop handler updates design row _id=1 without inserting, so this row must exist before
// any main image is dropped; it starts with _style set to -1 and every other column null.
_sqlfiles.ExecNonQuery("INSERT INTO design (_id,_style) VALUES (1,-1)");
return "";
}
/**
 * Loads the main layout into the existing main form and creates the four secondary forms at fixed
 * sizes (style list 500x600, style editor 1200x630, about 300 less tall at 500x320, decorator
 * library 300x500), each non-resizable with the same icon. The forms and control fields must exist
 * before any fill method or handler runs, because those fields are only bound once the layouts
 * load.
 */
public static String _displaysetup() throws Exception{
_mainform.getRootPane().LoadLayout(ba,"FrmMainForm");
_mainform.setResizable(anywheresoftware.b4a.keywords.Common.False);
_mainform.setTitle("FaceBook Adverts Builder");
_mainform.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
_frmsttylelist.Initialize(ba,"FrmStyleList",(double) (500),(double) (600));
_frmsttylelist.getRootPane().LoadLayout(ba,"FrmStyleList");
_frmsttylelist.setTitle("Facebook Adverts Builder - Styles");
_frmsttylelist.setResizable(anywheresoftware.b4a.keywords.Common.False);
_frmsttylelist.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
// Column 0 holds the style row id and is hidden; the visible columns are the 1-based position,
// name, aspect name and the System flag filled in by _fillstyleslists.
_tablestylelist.SetColumns(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Ident"),(Object)("Item"),(Object)("Style Name"),(Object)("Aspect"),(Object)("System")}));
_tablestylelist.SetColumnVisible((int) (0),anywheresoftware.b4a.keywords.Common.False);
_tablestylelist.SetColumnWidth((int) (1),(double) (60));
_tablestylelist.SetColumnWidth((int) (2),(double) (258));
_tablestylelist.SetColumnWidth((int) (3),(double) (100));
_tablestylelist.SetColumnWidth((int) (4),(double) (60));
_tabletools._setcolumnalignment(_tablestylelist,(int) (3),"CENTER");
_tabletools._setcolumnalignment(_tablestylelist,(int) (4),"CENTER");
_frmstyleeditor.Initialize(ba,"FrmStyleEditor",(double) (1200),(double) (630));
_frmstyleeditor.getRootPane().LoadLayout(ba,"FrmStyleEditor");
_frmstyleeditor.setTitle("Facebook Adverts Builder - Style Editor");
_frmstyleeditor.setResizable(anywheresoftware.b4a.keywords.Common.False);
_frmstyleeditor.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
// The order of these eight entries fixes the combo's selected index, so index 0 is "No Effect" and
// inserting an entry shifts the index of every effect after it.
_combomaineffect.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("No Effect"),(Object)("Blur"),(Object)("Blur Even More"),(Object)("Make Greyscale (B&W)"),(Object)("Block Pixellate"),(Object)("Quantize (Posterize)"),(Object)("Parabola Negative"),(Object)("Parabola Negative V2")}));
_frmaboutbox.Initialize(ba,"FrmAboutBox",(double) (500),(double) (320));
_frmaboutbox.getRootPane().LoadLayout(ba,"FrmAboutBox");
_frmaboutbox.setTitle("Facebook Adverts Builder - About");
_frmaboutbox.setResizable(anywheresoftware.b4a.keywords.Common.False);
_frmaboutbox.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
_frmdecoratorlibrary.Initialize(ba,"FrmDecoratorLibrary",(double) (300),(double) (500));
_frmdecoratorlibrary.getRootPane().LoadLayout(ba,"FrmDecoratorLibrary");
_frmdecoratorlibrary.setTitle("Facebook Adverts Builder - Decorators");
_frmdecoratorlibrary.setResizable(anywheresoftware.b4a.keywords.Common.False);
_frmdecoratorlibrary.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
// The version text comes from the "Version" row in the globals table; if the row is absent,
// _getglobal returns an empty string and the label ends in " - ".
_labversion.setText("\u00A92022, Alex Sample - "+BA.ObjectToString(_getglobal("Version")));
return "";
}
/**
 * Loads the decorator whose id is _currentdecorator into the editor controls and redraws; if no
 * such row exists it returns without touching the controls or the preview.
 */
public static String  _filldecoratoreditor() throws Exception{
SQL.ResultSetWrapper _rs = null;
_rs = _sqlfiles.ExecQuery2("SELECT * FROM decorators WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentdecorator)}));
if (_rs.NextRow()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_txtdecoratortitle.setText(_rs.GetString("title"));
_slidedecoratoracross.setValue(_rs.GetInt("xpos"));
_slidedecoratordown.setValue(_rs.GetInt("ypos"));
// The scale slider shows the stored width column; the height column is never read here.
_slidedecoratorscale.setValue(_rs.GetInt("width"));
_imgdecoratorimage.SetImage(_graphics._readsqliteblob(_rs.GetBlob("main_image")).getObject());
_redrawmainimage();
return "";
}
public static String  _filldecoratorlist() throws Exception{
int _nextline = 0;
int _numkey = 0;
String _ident = "";
SQL.ResultSetWrapper _rs = null;
int _id = 0;
String _t = "";
// List items and both maps are cleared together so positions restart at 1 and no stale id pairs
// remain.
_listdecoratorlist.getItems().Clear();
_decoratoridents.Clear();
_decoratoridentsreverse.Clear();
_rs = _sqlfiles.ExecQuery("SELECT * FROM decorators ORDER BY _id ASC");
// list position (from 1) <-> decorator id
while (_rs.NextRow()) {
_id = _rs.GetInt("_id");
_t = _rs.GetString("title");
// Example: decorators with ids 4 and 9 appear as "1: title" and "2: title", giving map entries
// 1→4, 2→9 and reverse 4→1, 9→2.
_nextline = (int) (_nextline+1);
_listdecoratorlist.getItems().Add(BA.NumberToString(_nextline)+": "+_t);
_decoratoridents.Put((Object)(_nextline),(Object)(_id));
_decoratoridentsreverse.Put((Object)(_id),(Object)(_nextline));
}
;
return "";
}
/**
 * Builds twelve list items from assets splash_01.png to splash_12.png; NumberFormat2 with two
 * minimum integer digits turns 1 into "01" and 12 into "12". _presetnames is indexed 1 to 12, so
 * it must have at least 13 entries.
 */
public static String  _filldecoratorpresets() throws Exception{
int _nextline = 0;
int _numkey = 0;
String _ident = "";
int _i = 0;
PaneWrapper.AnchorPaneWrapper _pi = null;
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _b = null;
int _w = 0;
int _h = 0;
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _bresized = null;
_listdecoratorpreset.getItems().Clear();
{
final int step9 = 1;
final int limit9 = (int) (12);
for (_i = (int) (1); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_pi = new PaneWrapper.AnchorPaneWrapper();
_pi.Initialize(ba,"");
// The preset image and label fields are set right after this pane's layout is loaded, so they
// refer to this pane's views; that is why one set of fields can fill twelve separate items.
_pi.LoadLayout(ba,"PaneDecoratorItem");
_pi.SetSize((double) (250),(double) (80));
_b = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_w = 0;
_h = 0;
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash_"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_i),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".png");
// The original pixel size is read before resizing, so the label shows the asset's real dimensions
// rather than the 60-pixel preview.
_w = (int) (_b.getWidth());
_h = (int) (_b.getHeight());
_bresized = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_bresized = _graphics._resizeimage2(_b,(int) (60));
_imgpresetimage.SetImage(_bresized.getObject());
_labpresetname.setText(_presetnames[_i]);
_labpresetdimensions.setText("Size: "+BA.NumberToString(_w)+" X "+BA.NumberToString(_h));
_listdecoratorpreset.getItems().Add(_pi.getObject());
 }
};
return "";
}
/**
 * All five recent-file items are hidden first, so any slot whose global is empty or absent stays
 * hidden; a filled slot shows only the file name from the stored path, not its folder.
 */
public static String  _fillrecentlist() throws Exception{
_menufilerecent1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menufilerecent2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menufilerecent3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menufilerecent4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menufilerecent5.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_getglobal("Recent1").equals("")==false) { 
_menufilerecent1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menufilerecent1.setText(anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_getglobal("Recent1"))));
 };
if (_getglobal("Recent2").equals("")==false) { 
_menufilerecent2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menufilerecent2.setText(anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_getglobal("Recent2"))));
 };
if (_getglobal("Recent3").equals("")==false) { 
_menufilerecent3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menufilerecent3.setText(anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_getglobal("Recent3"))));
 };
if (_getglobal("Recent4").equals("")==false) { 
_menufilerecent4.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menufilerecent4.setText(anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_getglobal("Recent4"))));
 };
if (_getglobal("Recent5").equals("")==false) { 
_menufilerecent5.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menufilerecent5.setText(anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_getglobal("Recent5"))));
 };
return "";
}
/**
 * Rebuilds both the style table and the advert style list from the style table sorted by name, so
 * a position means the same style in both views and in _styleidents.
 */
public static String _fillstyleslists() throws Exception{
int _nextline = 0;
int _i = 0;
int _id = 0;
String _s = "";
int _aspect = 0;
String _system = "";
SQL.ResultSetWrapper _rs = null;
_tablestylelist.getItems().Clear();
_listadvertstyle.getItems().Clear();
_styleidents.Clear();
_styleidentsreverse.Clear();
_rs = _sqlmain.ExecQuery("SELECT * FROM style ORDER BY name ASC");
// list position (from 1) <-> style id
while (_rs.NextRow()) {
_id = _rs.GetInt("_id");
_s = _rs.GetString("name");
_aspect = _rs.GetInt("aspect");
// A candelete value of 1 shows "NO" in the System column; any other value, including 0, shows
// "YES".
_system = BA.ObjectToString(_rs.GetInt("candelete")==1 ? "NO" : "YES");
_i = (int) (_i+1);
// The aspect column is used as an index into _aspectnames, so every stored aspect must fall within
// that array's bounds.
_tablestylelist.getItems().Add(new Object[]{(Object)(_id),(Object)(_i),(Object)(_s),(Object)(_aspectnames[_aspect]),(Object)(_system)});
_listadvertstyle.getItems().Add(BA.NumberToString(_i)+": "+_s+" ("+_aspectnames[_aspect]+")");
_styleidents.Put((Object)(_i),(Object)(_id));
_styleidentsreverse.Put((Object)(_id),(Object)(_i));
 }
;
return "";
}
/**
 * The style list and style editor close handlers run the same delete, so whichever of these
 * windows closes, no style row with id -1 remains.
 */
public static String _frmsttylelist_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=-1");
return "";
}
public static String _frmstyleeditor_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=-1");
return "";
}
// splits a colour into alpha, red, green and blue
public static int[] _getargb(int _c) throws Exception{
int[] _retval = null;
_retval = new int[(int) (4)];
;
// The mask keeps the top byte, and the unsigned shift keeps alpha in 0 to 255 even though the
// masked value is negative as an int. Example: 0x80FF4000 gives [128, 255, 64, 0].
_retval[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff000000)),(int) (24));
_retval[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff0000)),(int) (16));
_retval[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff00)),(int) (8));
_retval[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff));
return _retval;
}
/**
 * Uses two queries: a COUNT first, compared as text with "0", and the value only if the item
 * exists. A missing item therefore yields an empty string instead of a query result with no rows.
 */
public static Object  _getglobal(String _item) throws Exception{
if ((_sqlmain.ExecQuerySingleResult2("SELECT COUNT(property) FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}))).equals(BA.NumberToString(0))) { 
return (Object)("");
 }else {
return _sqlmain.ExecQuerySingleResult2("SELECT property FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}));
 }
}
public static double  _getglobaldouble(String _item) throws Exception{
String _s = "";
_s = "";
if ((_sqlmain.ExecQuerySingleResult2("SELECT COUNT(property) FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}))).equals(BA.NumberToString(0))) { 
return 0;
 }else {
_s = _sqlmain.ExecQuerySingleResult2("SELECT property FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}));
// Commas are stripped before parsing, so a stored "1,250.5" returns 1250.5; a missing item returns
// 0.
_s = _s.replace(",","");
return (double)(Double.parseDouble(_s));
 }
}
public static long  _getgloballong(String _item) throws Exception{
if ((_sqlmain.ExecQuerySingleResult2("SELECT COUNT(property) FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}))).equals(BA.NumberToString(0))) { 
return (long) (0);
 }else {
// The property is parsed as a double and then cast, so "12.9" becomes 12 (the cast truncates
// toward zero); a missing item returns 0.
return (long) (0+Double.parseDouble(_sqlmain.ExecQuerySingleResult2("SELECT property FROM globals WHERE item=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}))));
 }
}
public static String _imagemainimage_dragdropped(DragDrop.DragEventWrapper _event) throws Exception{
String _f = "";
String _c = "";
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _i2 = null;
boolean _b = false;
byte[] _blob = null;
String[] _x = null;
_f = "";
// first dropped file, turned from a file URI into a Windows path
_c = BA.ObjectToString(_event.GetDataObjectForId("text/uri-list"));
// Example: "file:/C:/ads/pic.png" becomes "C:\ads\pic.png"; splitting on CRLF then keeps only the
// first file when several are dropped.
_c = _c.replace("file:/","");
_c = _c.replace("/","\\");
_x = new String[(int) (0)];
java.util.Arrays.fill(_x,"");
_x = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_c);
_f = _x[(int) (0)];
_b = false;
// The extension test matches the text anywhere in the lowercased path, not only at its end.
if (_f.toLowerCase().contains(".jpg") || _f.toLowerCase().contains(".jpeg") || _f.toLowerCase().contains(".png")) { 
_b = anywheresoftware.b4a.keywords.Common.True;};
if (_b==anywheresoftware.b4a.keywords.Common.False) { 
// The rejection message is shown over the style editor form, whichever window the drop came from.
_fx.Msgbox2(_frmstyleeditor,"You can only drop JPG or PNG files\nonto the Overlay box.","Incorrect File Type","OK","","",_fx.MSGBOX_ERROR);
return "";
 };
_i2 = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_i2 = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_f),anywheresoftware.b4a.keywords.Common.File.GetName(_f));
// The loaded picture is passed through _resizeimage3 with 800 and 800 before being stored, so the
// blob holds that result rather than the original file.
_i2 = _graphics._resizeimage3(_i2,(int) (800),(int) (800));
_blob = new byte[(int) (0)];
;
_blob = _graphics._createsqliteblob(_i2);
// Writes into design row 1, created by _createnewfile, then marks the work changed and redraws so
// the preview shows the new picture.
_sqlfiles.ExecNonQuery2("UPDATE design SET main_image=? WHERE _id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_blob)}));
_workchanged = anywheresoftware.b4a.keywords.Common.True;
_redrawmainimage();
return "";
}
/**
 * Runs while a drag hovers: it applies the same path conversion and extension test as the drop
 * handler and accepts a COPY transfer only for JPG, JPEG or PNG. For other files no transfer mode
 * is accepted.
 */
public static String _imagemainimage_dragover(DragDrop.DragEventWrapper _event) throws Exception{
String _f = "";
boolean _b = false;
String[] _x = null;
String _c = "";
_f = "";
_b = anywheresoftware.b4a.keywords.Common.False;
_x = new String[(int) (0)];
java.util.Arrays.fill(_x,"");
_c = "";
_c = BA.ObjectToString(_event.GetDataObjectForId("text/uri-list"));
_c = _c.replace("file:/","");
_c = _c.replace("/","\\");
_x = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_c);
_f = _x[(int) (0)];
if (_f.toLowerCase().contains(".jpg") || _f.toLowerCase().contains(".jpeg") || _f.toLowerCase().contains(".png")) { 
_b = anywheresoftware.b4a.keywords.Common.True;};
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
_event.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));
 };
return "";
}
/**
 * Only PNG is accepted for decorators, unlike the main image, and the picture is stored without
 * resizing.
 */
public static String _imgdecoratorimage_dragdropped(DragDrop.DragEventWrapper _event) throws Exception{
String _f = "";
String _c = "";
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _splash_png = null;
byte[] _b = null;
String[] _x = null;
_f = "";
_c = BA.ObjectToString(_event.GetDataObjectForId("text/uri-list"));
_c = _c.replace("file:/","");
_c = _c.replace("/","\\");
_x = new String[(int) (0)];
java.util.Arrays.fill(_x,"");
_x = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_c);
_f = _x[(int) (0)];
if (_f.toLowerCase().contains(".png")==anywheresoftware.b4a.keywords.Common.False) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files\nas a Decorator.","Incorrect File Type","OK","","",_fx.MSGBOX_ERROR);
return "";
 };
_splash_png = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_splash_png = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_f),anywheresoftware.b4a.keywords.Common.File.GetName(_f));
_b = new byte[(int) (0)];
;
_b = _graphics._createsqliteblob(_splash_png);
// Resets width and height to 100 along with the new image, and only for the row given by
// _currentdecorator; if no row has that id, nothing changes.
_sqlfiles.ExecNonQuery2("UPDATE decorators SET width=100,height=100,main_image=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_b),(Object)(_currentdecorator)}));
// Reloading the editor from the database shows the stored values, so the scale slider moves to
// 100, and the preview is redrawn by that method.
_filldecoratoreditor();
return "";
}
}
