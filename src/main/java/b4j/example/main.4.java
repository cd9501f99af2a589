/*
 * Runs a style editor whose styles are rows of a database table named style, plus a five-slot
 * recent-files list kept in a table named globals. A new style starts as a row with _id -1 and the
 * form is shown modally. The controls are read back into that row column by column when the user
 * saves. On save the row gets a permanent id, or on cancel-style actions it is deleted and
 * recreated. The image buttons pick a file, scale it through the graphics helpers, store it as a
 * blob on the row keyed by _currentstyle and rebuild the preview. All state is shared through
 * static fields, so every handler assumes _sqlmain, _frmstyleeditor and the controls were assigned
 * before any event fires.
 */
package b4j.example;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import javafx.application.Application;

public class main extends Application{

    /**
     * JFX helper, used here only to load the placeholder images from the assets folder.
     */
    public static JFX _fx;

	/**
	 * Database handle that every handler reads and writes through; it starts null, so it must be
	 * assigned before any handler runs.
	 */
	public static SQL _sqlmain = null;

	/**
	 * Editor window: _butstylenew_click shows it modally, it is the owner of every file chooser,
	 * and _butstyleeditdone_click closes it.
	 */
	public static anywheresoftware.b4j.objects.Form _frmstyleeditor = null;

	/**
	 * Path of the open work file; _cascaderecents calls equals on it, so it must not be null
	 * there.
	 */
	public static String _workingfilename;

	/**
	 * Set to true by _colormainfade_valuechanged whenever a real edit happens.
	 */
	public static boolean _workchanged = false;
	/**
	 * The _id of the style row every UPDATE here targets; the value -1 means the unsaved row
	 * created by _butstylenew_click.
	 */
	public static int _currentstyle = 0;
	/**
	 * Path of the image chosen for the preview only; it is never written to the database and is
	 * emptied by _clearstyleform.
	 */
	public static String _previewsource;
	/**
	 * While true, _colormainfade_valuechanged ignores colour events, so values set in code do not
	 * count as user edits.
	 */
	public static boolean _insideloading = false;
	public static anywheresoftware.b4j.objects.ImageViewWrapper _imgstylepreview = null;
	public static anywheresoftware.b4j.objects.ImageViewWrapper _imgstyleoverlaytarget = null;
	public static anywheresoftware.b4j.objects.ImageViewWrapper _imgstylesplashtarget = null;
	public static anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txtsplashname = null;
	public static anywheresoftware.b4j.objects.ColorPickerWrapper _coloursplashbody = null;
	public static anywheresoftware.b4j.objects.ColorPickerWrapper _colorsplashhighlight = null;
	/**
	 * Alignment radios, three per text block; the selected index 1 to 3 is stored as the number in
	 * contentalign, subalign or titlealign.
	 */
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentalign1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentalign2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentalign3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubalign1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubalign2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubalign3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlealign1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlealign2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlealign3 = null;
	/**
	 * Aspect radios; the selected index 1 to 5 is stored in the aspect column.
	 */
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radstyleaspect1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radstyleaspect2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radstyleaspect3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radstyleaspect4 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radstyleaspect5 = null;
	/**
	 * Position and size sliders; each vertical slider is saved to a y column, each horizontal one
	 * to an x column, and each size slider to a size column.
	 */
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestyletitlevertical = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestyletitlehoriz = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestyletitlesize = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylesubveritcal = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylesubhoriz = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylesubsize = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylecontentvertical = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylecontenthoriz = null;
	public static anywheresoftware.b4j.objects.SliderWrapper _slidestylecontentsize = null;
	/**
	 * Font radios; the selected index 1 to 4 goes to main_font for the title, sub_font for the
	 * subtitle and content_font for the content.
	 */
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlefont1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlefont2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlefont3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radtitlefont4 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubfont1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubfont2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubfont3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radsubfont4 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentfont1 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentfont2 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentfont3 = null;
	public static anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _radcontentfont4 = null;



	/**
	 * Graphics helper; its methods are called statically through the class name.
	 */
	public static graphics _graphics = null;

/**
 * Saves every control into the row _currentstyle and commits them as one transaction. A new style
 * then gets a permanent id, the lists are refreshed and the form is closed. Like the other
 * handlers it returns an empty string.
 */
public static String  _butstyleeditdone_click() throws Exception{
// An empty name aborts before anything is written, and the form stays open.
if ((_txtsplashname.getText()).equals("")) { 
if (true) return "";};
_sqlmain.BeginTransaction();
// Each column gets its own UPDATE keyed on _currentstyle; if no row has that id, these statements
// change nothing.
_sqlmain.ExecNonQuery2(("UPDATE style SET name=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_txtsplashname.getText()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET titley=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestyletitlevertical.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET titlex=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestyletitlehoriz.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET titlesize=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestyletitlesize.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET subtitley=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylesubveritcal.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET subtitlex=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylesubhoriz.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET subtitlesize=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylesubsize.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET contentx=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylecontenthoriz.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET contenty=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylecontentvertical.getValue()),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET contentsize=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_slidestylecontentsize.getValue()),(Object)(_currentstyle)}));
// Colours are stored as the 32-bit integer from JFX.Colors.To32Bit.
_sqlmain.ExecNonQuery2(("UPDATE style SET textcolor=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(JFX.Colors.To32Bit(_coloursplashbody.getSelectedColor())),(Object)(_currentstyle)}));
_sqlmain.ExecNonQuery2(("UPDATE style SET highcolor=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(JFX.Colors.To32Bit(_colorsplashhighlight.getSelectedColor())),(Object)(_currentstyle)}));
// Only the selected radio of each group writes its number; if none in a group is selected, that
// column keeps its previous value.
if (_radcontentalign1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET contentalign=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentalign2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET contentalign=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentalign3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET contentalign=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubalign1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET subalign=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubalign2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET subalign=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubalign3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET subalign=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlealign1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET titlealign=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlealign2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET titlealign=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlealign3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET titlealign=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radstyleaspect1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET aspect=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radstyleaspect2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET aspect=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radstyleaspect3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET aspect=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radstyleaspect4.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET aspect=4 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radstyleaspect5.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET aspect=5 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlefont1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET main_font=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlefont2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET main_font=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlefont3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET main_font=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radtitlefont4.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET main_font=4 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubfont1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET sub_font=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubfont2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET sub_font=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubfont3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET sub_font=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radsubfont4.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET sub_font=4 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentfont1.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET content_font=1 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentfont2.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET content_font=2 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentfont3.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET content_font=3 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
if (_radcontentfont4.getSelected()) { 
_sqlmain.ExecNonQuery2(("UPDATE style SET content_font=4 WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));};
// Ends the group of writes begun by BeginTransaction above; the id reassignment below runs after
// it, outside that group.
_sqlmain.TransactionSuccessful();
// a new style (id -1) gets a real id once it is saved
if (_currentstyle==-1) { 
// The new id is the row count plus one, and the count includes the -1 row itself: with saved rows
// 1, 2 and 3 plus the -1 row, COUNT gives 4 and the new id is 5. The count comes back as text and
// is parsed as a double before the int cast.
_currentstyle = (int) ((double)(Double.parseDouble(_sqlmain.ExecQuerySingleResult(("SELECT COUNT(_id) FROM style"))))+1);
// Moves the unsaved row to its new id, so _currentstyle and the row agree from here on.
_sqlmain.ExecNonQuery2(("UPDATE style SET _id=? WHERE _id=-1"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));
 };
// Runs after the renumbering, so the lists show the new style under its permanent id.
_fillstyleslists();
// Removes any -1 row still present, such as one recreated by a reset while an existing style was
// being edited.
_sqlmain.ExecNonQuery(("DELETE FROM style WHERE _id=-1"));
_frmstyleeditor.Close();
return "";
}
/**
 * Throws away the -1 row, restores the form defaults and inserts a fresh -1 row with candelete 1.
 * _currentstyle is left unchanged.
 */
public static String  _butstyleeditreset_click() throws Exception{
_sqlmain.ExecNonQuery(("DELETE FROM style WHERE _id=-1"));
_clearstyleform();
_sqlmain.ExecNonQuery(("INSERT INTO style (_id,candelete) VALUES (-1,1)"));
return "";
}
/**
 * Lets the user pick a PNG and loads it within 800 by 800. It stores the image as a blob in the
 * overlay column of the current style and shows a 400 by 400 copy in the overlay target. The
 * preview is then rebuilt.
 */
public static String  _butstyleloadoverlay_click() throws Exception{
ImageViewWrapper.ImageWrapper _img = null;
byte[] _blob = null;
FileChooserWrapper _fc = null;
String _fname = "";
_img = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_blob = new byte[(int) (0)];
;
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setInitialFileName("");
_fc.SetExtensionFilter("PNG Image Files",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.png")}));
_fname = _fc.ShowOpen(_frmstyleeditor);
// An empty result means no file was chosen; in that case nothing is stored or redrawn.
if ((_fname).equals("")) { 
if (true) return "";};
// The full path is split into folder and file name because the loader takes them separately.
_img = graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_fname),anywheresoftware.b4a.keywords.Common.File.GetName(_fname),(double) (800),(double) (800));
_blob = graphics._createsqliteblob(_img);
_sqlmain.ExecNonQuery2(("UPDATE style SET overlay=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_blob),(Object)(_currentstyle)}));
// The stored blob keeps the 800-bound image; only the on-screen copy is shrunk to 400 by 400.
_imgstyleoverlaytarget.SetImage(graphics._resizeimage3(_img,(int) (400),(int) (400)).getObject());
_buildpreviewimage();
return "";
}
/**
 * Lets the user pick a JPG or PNG as the background for the preview; only the path is kept in
 * _previewsource, and nothing is written to the database.
 */
public static String  _butstyleloadpreview_click() throws Exception{
FileChooserWrapper _fc = null;
String _fname = "";
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setInitialFileName("");
_fc.SetExtensionFilter("Image Files",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.jpg"),(Object)("*.png")}));
_fname = _fc.ShowOpen(_frmstyleeditor);
if ((_fname).equals("")) { 
if (true) return "";};
_previewsource = _fname;
_buildpreviewimage();
return "";
}
/**
 * Same steps as the overlay button, but the blob goes to the splash column and the thumbnail to
 * the splash target.
 */
public static String  _butstyleloadsplash_click() throws Exception{
ImageViewWrapper.ImageWrapper _img = null;
byte[] _blob = null;
FileChooserWrapper _fc = null;
String _fname = "";
_img = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_blob = new byte[(int) (0)];
;
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.setInitialFileName("");
_fc.SetExtensionFilter("PNG Image Files",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.png")}));
_fname = _fc.ShowOpen(_frmstyleeditor);
if ((_fname).equals("")) { 
if (true) return "";};
_img = graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_fname),anywheresoftware.b4a.keywords.Common.File.GetName(_fname),(double) (800),(double) (800));
_blob = graphics._createsqliteblob(_img);
_sqlmain.ExecNonQuery2(("UPDATE style SET splash=? WHERE _id=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_blob),(Object)(_currentstyle)}));
_imgstylesplashtarget.SetImage(graphics._resizeimage3(_img,(int) (400),(int) (400)).getObject());
_buildpreviewimage();
return "";
}
/**
 * Starts a new style: resets the form, replaces any stale -1 row with a fresh one and blocks until
 * the editor is closed.
 */
public static String  _butstylenew_click() throws Exception{
// -1 marks the unsaved style row that the editor works on
_currentstyle = (int) (-1);
_clearstyleform();
// Deleting first ensures only one -1 row exists before the insert.
_sqlmain.ExecNonQuery(("DELETE FROM style WHERE _id=-1"));
// The aspect of 1 matches the _radstyleaspect1 default set by _clearstyleform, so an untouched
// form and the row agree.
_sqlmain.ExecNonQuery(("INSERT INTO style (_id,aspect,candelete) VALUES (-1,1,1)"));
// ShowAndWait does not return until the form closes, for example through _butstyleeditdone_click.
_frmstyleeditor.ShowAndWait();
return "";
}
/**
 * Pushes _workingfilename onto the top of the five recent slots in globals. With slots A, B, C, D,
 * E and the file F, the slots become F, A, B, C, D, and E is dropped. The recent list is then
 * refreshed.
 */
public static String  _cascaderecents() throws Exception{
String _r1 = "";
String _r2 = "";
String _r3 = "";
String _r4 = "";
String _r5 = "";
// All five slots are read into locals first, so the order of the writes below cannot overwrite a
// value before it is moved.
_r1 = BA.ObjectToString(_getglobal("Recent1"));
_r2 = BA.ObjectToString(_getglobal("Recent2"));
_r3 = BA.ObjectToString(_getglobal("Recent3"));
_r4 = BA.ObjectToString(_getglobal("Recent4"));
_r5 = BA.ObjectToString(_getglobal("Recent5"));
// a file already in the recent list is not added again
if ((_workingfilename).equals(_r1) || (_workingfilename).equals(_r2) || (_workingfilename).equals(_r3) || (_workingfilename).equals(_r4) || (_workingfilename).equals(_r5)) { 
if (true) return "";
 };
_putglobal("Recent5",(Object)(_r4));
_putglobal("Recent4",(Object)(_r3));
_putglobal("Recent3",(Object)(_r2));
_putglobal("Recent2",(Object)(_r1));
_putglobal("Recent1",(Object)(_workingfilename));
// Only reached when the slots changed; a duplicate returns earlier without refreshing the list.
_fillrecentlist();
return "";
}
/**
 * Returns true when globals has at least one row whose item equals the argument. It compares the
 * COUNT text with "0" rather than parsing it.
 */
public static boolean  _checkglobal(String _item) throws Exception{
if ((_sqlmain.ExecQuerySingleResult2(("SELECT COUNT(property) FROM globals WHERE item=?"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_item)}))).equals(BA.NumberToString(0))) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Restores the editor's default state. The three image views get placeholder images from the
 * assets, the sliders are set to fixed starting values, and both colours become dark greys. The
 * middle alignment, the first aspect and the first fonts are selected, and the preview path is
 * cleared.
 */
public static String  _clearstyleform() throws Exception{
_imgstylepreview.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"style_target.png").getObject());
_imgstylesplashtarget.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash_target.png").getObject());
_imgstyleoverlaytarget.SetImage(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"overlay_target.png").getObject());
_txtsplashname.setText("");
// Default positions and sizes: title at 50 across, 40 down with size 60; subtitle at 50, 50 with
// size 50; content at 50, 60 with size 30.
_slidestyletitlehoriz.setValue(50);
_slidestyletitlevertical.setValue(40);
_slidestyletitlesize.setValue(60);
_slidestylesubhoriz.setValue(50);
_slidestylesubveritcal.setValue(50);
_slidestylesubsize.setValue(50);
_slidestylecontenthoriz.setValue(50);
_slidestylecontentvertical.setValue(60);
_slidestylecontentsize.setValue(30);
// Body colour RGB 20,20,20 and highlight colour RGB 40,40,40; these are the values saved by
// To32Bit if the user does not change them.
_coloursplashbody.setSelectedColor(JFX.Colors.RGB((int) (20),(int) (20),(int) (20)));
_colorsplashhighlight.setSelectedColor(JFX.Colors.RGB((int) (40),(int) (40),(int) (40)));
// Option 2 of each alignment group is the default, which is saved as 2 in contentalign, subalign
// and titlealign.
_radcontentalign2.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radsubalign2.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radtitlealign2.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radstyleaspect1.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radcontentfont1.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radsubfont1.setSelected(anywheresoftware.b4a.keywords.Common.True);
_radtitlefont1.setSelected(anywheresoftware.b4a.keywords.Common.True);
// With no preview path, a later _buildpreviewimage has no user image to draw on.
_previewsource = "";
return "";
}
/**
 * Marks the work as changed and redraws the main image, except while _insideloading is true, when
 * the event is ignored entirely.
 */
public static String  _colormainfade_valuechanged(JFX.PaintWrapper _value) throws Exception{
if (_insideloading) { 
if (true) return "";};
_workchanged = anywheresoftware.b4a.keywords.Common.True;
_redrawmainimage();
return "";
}
/**
 * Rebuilds the preview on every highlight colour change; unlike the main fade handler, there is no
 * loading guard, so changes made in code also trigger it.
 */
public static String  _colorsplashhighlight_valuechanged(JFX.PaintWrapper _value) throws Exception{
_buildpreviewimage();
return "";
}
/**
 * Same as the highlight handler, for the body text colour.
 */
public static String  _coloursplashbody_valuechanged(JFX.PaintWrapper _value) throws Exception{
_buildpreviewimage();
return "";
}
}
