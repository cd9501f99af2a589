/*
 * Holds the shared state of an advert editor and the handlers for its menus and controls. Static
 * fields hold the forms, controls, two database connections and editing flags. _process_globals
 * creates all of them with default values, and initializeProcessGlobals runs it once along with
 * the setup of four other modules. Saving writes the text, effect and fade settings into row 1 of
 * the design table through _sqlfiles, then copies the working database file to the chosen .fba
 * path and updates the window title. Several menu actions only call the matching button handler,
 * so the menu item and the button run the same code.
 */
package b4j.example;

import anywheresoftware.agraham.b4j.jdragdrop.DragDrop;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;

import uk.co.martinpearman.b4j.pdfjet.Constants;
import uk.co.martinpearman.b4j.pdfjet.PDFWrapper;

/**
 * Every member is static, so all handlers and the running window read and write one shared set of
 * state.
 */
public class main extends Application {

	public static JFX _fx;
	public static SQL _sqlmain;
	public static SQL _sqlfiles;
	public static DragDrop _dragdrop;
	public static JavaObject _jome;
	public static bitmapcreatoreffects _effects;
	public static Constants _pdfjetconstants1;
	public static PDFWrapper _pdfjetpdf1;
	public static Form _mainform;
	public static Form _frmsttylelist;
	public static Form _frmstyleeditor;
	public static Form _frmaboutbox;
	public static Form _frmdecoratorlibrary;
	/**
	 * Full path of the advert file being edited. An empty string means no file has been chosen
	 * yet, which makes Save fall back to Save As.
	 */
	public static String _workingfilename;
	/**
	 * Set by edit handlers such as the fade slider. Cleared only at the end of a completed save.
	 */
	public static boolean _workchanged;
	/**
	 * Starts at -1 in _process_globals, as does _currentdecorator.
	 */
	public static int _currentstyle;
	public static String _previewsource;
	public static int _currentdecorator;
	/**
	 * Path of the PDF being written. The close-complete handler splits it into folder and name to
	 * build the URI it opens.
	 */
	public static String _currentpdf;
	/**
	 * While true, the fade slider handler returns at once. This means setting controls from code
	 * during a load neither marks the work changed nor triggers a redraw.
	 */
	public static boolean _insideloading;
	public static String[] _alignments;
	/**
	 * Parallel by index to _aspectwidths and _aspectheights. For example, entry 2, Landscape,
	 * pairs width 800 with height 600.
	 */
	public static String[] _aspectnames;
	public static int[] _aspectwidths;
	public static int[] _aspectheights;
	public static String[] _presetnames;
	/**
	 * Each entry equals the matching aspect size divided by 100. For example, widths 800, 600 and
	 * 500 give 8, 6 and 5.
	 */
	public static int[] _scalex;
	public static int[] _scaley;
	public static Map _styleidents;
	public static Map _styleidentsreverse;
	public static Map _decoratoridents;
	public static Map _decoratoridentsreverse;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilenew;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufileload;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilesave;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilesaveas;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufileclose;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menustylesmanage;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportjpg;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportpng;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportpdf;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpabout;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpwebsite;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpguide;
	public static LabelWrapper _labversion;
	public static ListViewWrapper _listadvertstyle;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintitle;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintagline;
	public static TextInputControlWrapper.TextAreaWrapper _textmaincommentary;
	public static ImageViewWrapper _imagemainimage;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent1;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent2;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent3;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent4;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent5;
	public static ButtonWrapper _butmainsave;
	public static ButtonWrapper _butmainopen;
	public static ButtonWrapper _butexportjpg;
	public static ButtonWrapper _butexportpng;
	public static ButtonWrapper _butexportpdf;
	public static ListViewWrapper _listdecoratorlist;
	public static ButtonWrapper _butmainloaddecorator;
	public static ButtonWrapper _butmainloadphoto;
	public static ButtonWrapper _butmainadddecorator;
	public static ButtonWrapper _butmainforwarddecorator;
	public static ButtonWrapper _butmainbackdecorator;
	public static ButtonWrapper _butmaindeletedecorator;
	public static ButtonWrapper _butmaindecoratorlibrary;
	public static ComboBoxWrapper _combomaineffect;
	public static SliderWrapper _percentmainfade;
	public static ColorPickerWrapper _colormainfade;
	public static SliderWrapper _slidedecoratordown;
	public static SliderWrapper _slidedecoratoracross;
	public static SliderWrapper _slidedecoratorscale;
	public static PaneWrapper.AnchorPaneWrapper _panedecorators;
	public static ButtonWrapper _butdecoratordone;
	public static ButtonWrapper _butdecoratorcancel;
	public static ImageViewWrapper _imgdecoratorimage;
	public static TextInputControlWrapper.TextFieldWrapper _txtdecoratortitle;
	public static ButtonWrapper _butstyledone;
	public static ButtonWrapper _butstylenew;
	public static ButtonWrapper _butstyleedit;
	public static ButtonWrapper _butstyledelete;
	public static TableViewWrapper _tablestylelist;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menustylenew;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menustyleedit;
	public static MenuItemWrapper.ConcreteMenuItemWrapper _menustyledelete;
	/**
	 * Guards initializeProcessGlobals so the global setup runs at most once.
	 */
	private static boolean processGlobalsRun;

/**
 * Saves to the current file, asking for a name through Save As first when none is set. If that
 * dialog is cancelled, the name stays empty and the method returns without writing anything.
 */
public static String _menufilesave_action() throws Exception{
		if ((_workingfilename).equals("")) {
_menufilesaveas_action();
			// Checked again because Save As leaves _workingfilename empty when the user cancels.
			if ((_workingfilename).equals("")) {
				return "";
			}
		};
// Each field is written with its own parameterised UPDATE on the design row with _id 1. After a
// successful Save As, execution continues here and repeats the writes and the copy that Save As
// already made, now to the new name.
_sqlfiles.ExecNonQuery2("UPDATE design SET title=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaintitle.getText())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET subtitle=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaintagline.getText())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET comment=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaincommentary.getText())}));
// The effect is stored as the combo box's selected index, not its text.
_sqlfiles.ExecNonQuery2("UPDATE design SET effect=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_combomaineffect.getSelectedIndex())}));
// The fade colour is stored as a single 32-bit integer produced by To32Bit.
_sqlfiles.ExecNonQuery2("UPDATE design SET fadecolor=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_fx.Colors.To32Bit(_colormainfade.getSelectedColor()))}));
_sqlfiles.ExecNonQuery2("UPDATE design SET fadepercent=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_percentmainfade.getValue())}));
		// the working database is copied over the advert file
File.Copy(File.DirData("FaceBookAdverts"),"workfile.sqlite",File.GetFileParent(_workingfilename),File.GetName(_workingfilename));
// The title shows only the file name, not its folder.
_mainform.setTitle("FaceBook Adverts Builder - "+File.GetName(_workingfilename));
_cascaderecents();
// Cleared only after the copy. If any earlier step throws, the edits stay flagged as unsaved.
_workchanged = false;
return "";
	}
/**
 * Asks for a target file with a save dialog filtered to *.fba, suggesting New Advert.fba. An empty
 * result from ShowSave skips every write, so a cancel changes nothing.
 */
public static String _menufilesaveas_action() throws Exception{
        String fn = "";
        FileChooserWrapper fc = new FileChooserWrapper();
fc.Initialize();
fc.setInitialFileName("New Advert.fba");
fc.SetExtensionFilter("FaceBook Advert Files",Common.ArrayToList(new Object[]{(Object)("*.fba")}));
fn = fc.ShowSave(_mainform);
if ((fn).equals("") == false) { 
// These are the same six UPDATEs that _menufilesave_action runs, so both routes store an identical
// set of columns.
_sqlfiles.ExecNonQuery2("UPDATE design SET title=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaintitle.getText())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET subtitle=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaintagline.getText())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET comment=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_textmaincommentary.getText())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET effect=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_combomaineffect.getSelectedIndex())}));
_sqlfiles.ExecNonQuery2("UPDATE design SET fadecolor=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_fx.Colors.To32Bit(_colormainfade.getSelectedColor()))}));
_sqlfiles.ExecNonQuery2("UPDATE design SET fadepercent=? WHERE _id=1",Common.ArrayToList(new Object[]{(Object)(_percentmainfade.getValue())}));
// The working database goes to the parent folder of the chosen path, under the chosen file name.
File.Copy(File.DirData("FaceBookAdverts"),"workfile.sqlite",File.GetFileParent(fn),File.GetName(fn));
_mainform.setTitle("FaceBook Adverts Builder - "+File.GetName(fn));
// The path is stored only after the copy and title change succeed. Once this returns,
// _menufilesave_action sees the new name and no longer returns early.
_workingfilename = fn;
_cascaderecents();
// Clearing the flag here happens only on the branch where a file was chosen.
_workchanged = false;
 };
// A cancelled dialog reaches this line with every shared field unchanged.
return "";
	}
public static String _menuhelpabout_action() throws Exception{
// ShowAndWait blocks until the about form is closed.
_frmaboutbox.ShowAndWait();
return "";
	}
public static String _menuhelpguide_action() throws Exception{
// Copies the bundled guide from the assets into the data folder on every call. The external viewer
// is then given a file URI in that folder.
File.Copy(File.getDirAssets(),"userguide.pdf",File.DirData("FaceBookAdverts"),"userguide.pdf");
_fx.ShowExternalDocument(File.GetUri(File.DirData("FaceBookAdverts"),"userguide.pdf"));
return "";
	}
public static String _menuhelpwebsite_action() throws Exception{
// Opens the project page with the platform's default handler.
_fx.ShowExternalDocument("http://www.advertbuilder.example/facebook_adverts.html");
return "";
	}
/**
 * The four splash menu actions each call the matching decorator button handler, so menu and button
 * behave identically.
 */
public static String _menumainsplashadd_action() throws Exception{
_butmainadddecorator_click();
return "";
	}
public static String _menumainsplashback_action() throws Exception{
_butmainbackdecorator_click();
return "";
	}
public static String _menumainsplashdelete_action() throws Exception{
_butmaindeletedecorator_click();
return "";
	}
public static String _menumainsplashforward_action() throws Exception{
_butmainforwarddecorator_click();
return "";
	}
/**
 * The style menu actions likewise call the style list button handlers.
 */
public static String _menustyledelete_action() throws Exception{
_butstyledelete_click();
return "";
	}
public static String _menustyleedit_action() throws Exception{
_butstyleedit_click();
return "";
	}
public static String _menustylenew_action() throws Exception{
_butstylenew_click();
return "";
	}
public static String _menustylesmanage_action() throws Exception{
// Refreshes the style lists before the modal list form opens, so it shows current data.
_fillstyleslists();
_frmsttylelist.ShowAndWait();
return "";
	}
/**
 * Called when the PDF writer finishes closing its output. On success, the file at _currentpdf
 * opens in the system viewer. Otherwise an error message box with a single OK button is shown over
 * the main form.
 */
public static String _pdfjetpdf1_closecomplete(boolean Success) throws Exception{
if (Success) { 
_fx.ShowExternalDocument(File.GetUri(File.GetFileParent(_currentpdf),File.GetName(_currentpdf)));
 }else {
_fx.Msgbox2(_mainform,"An error occurred during PDF Creation","PDF Error","OK","","",_fx.MSGBOX_ERROR);
 };
return "";
	}
/**
 * The Value argument is not used here. The change is only recorded and the main image redrawn,
 * unless a load is in progress.
 */
public static String _percentmainfade_valuechange(double Value) throws Exception{
if (_insideloading) { 
return "";};
_workchanged = true;
_redrawmainimage();
return "";
	}
/**
 * Runs the global setup of this module and four others. The flag is set before the calls, so any
 * later call does nothing, even if one of the setups threw. Checked exceptions are rethrown
 * wrapped in RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        // This module's globals are created first, before those of the other modules.
		        _process_globals();
		        graphics._process_globals();
		        tabletools._process_globals();
		        pdfjetutils._process_globals();
		        bitmapextraeffects._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Gives every shared field a fresh instance or default value. The defaults are no working file, no
 * unsaved changes, both current indexes at -1, empty paths, and empty identifier maps. The forms
 * and control wrappers created here are blank objects.
 */
public static String _process_globals() throws Exception{
_fx = new JFX();
_sqlmain = new SQL();
_sqlfiles = new SQL();
_dragdrop = new DragDrop();
_jome = new JavaObject();
_effects = new bitmapcreatoreffects();
_pdfjetconstants1 = new Constants();
_pdfjetpdf1 = new PDFWrapper();
_mainform = new Form();
_frmsttylelist = new Form();
_frmstyleeditor = new Form();
_frmaboutbox = new Form();
_frmdecoratorlibrary = new Form();
// The empty name is the value both save actions test to decide whether a file has been chosen.
_workingfilename = "";
_workchanged = false;
_currentstyle = (int) (-1);
_previewsource = "";
_currentdecorator = (int) (-1);
_currentpdf = "";
_insideloading = false;
// Index 0 holds an empty entry, so choices 1 to 3 give LEFT, CENTER and RIGHT.
_alignments = new String[]{"", "LEFT", "CENTER", "RIGHT"};
_aspectnames = new String[]{"", "Square", "Landscape", "Portrait", "Superwide", "Supertall"};
// Widths and heights by aspect index: 1 gives 800 by 800, 2 gives 800 by 600, 3 gives 600 by 800,
// 4 gives 800 by 500, 5 gives 500 by 800.
_aspectwidths = new int[]{0, 800, 800, 600, 800, 500};
_aspectheights = new int[]{0, 800, 600, 800, 500, 800};
// Index 0 is empty, leaving twelve named presets at indexes 1 to 12.
_presetnames = new String[]{"", "Gold Stars (Right)", "Gold Stars (Left)", "Gold Star", "Gold Spiky",
		"Silver Stars (Right)", "Silver Stars (Left)", "Silver Star", "Silver Spiky", "Sold (Small)",
		"Sold (Large)", "Due In (Large Red)", "Due In (Large Yellow)"};
// With aspect 4, Superwide, the pair is 8 across and 5 down, the same ratio as 800 by 500.
_scalex = new int[]{0, 8, 8, 6, 8, 5};
_scaley = new int[]{0, 8, 6, 8, 5, 8};
// All four identifier maps start empty and are filled after startup.
_styleidents = new Map();
_styleidentsreverse = new Map();
_decoratoridents = new Map();
_decoratoridentsreverse = new Map();
_menufilenew = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufileload = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilesave = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilesaveas = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufileclose = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menustylesmanage = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuexportjpg = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuexportpng = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuexportpdf = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuhelpabout = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuhelpwebsite = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menuhelpguide = new MenuItemWrapper.ConcreteMenuItemWrapper();
_labversion = new LabelWrapper();
_listadvertstyle = new ListViewWrapper();
_textmaintitle = new TextInputControlWrapper.TextAreaWrapper();
_textmaintagline = new TextInputControlWrapper.TextAreaWrapper();
_textmaincommentary = new TextInputControlWrapper.TextAreaWrapper();
_imagemainimage = new ImageViewWrapper();
_menufilerecent1 = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilerecent2 = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilerecent3 = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilerecent4 = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menufilerecent5 = new MenuItemWrapper.ConcreteMenuItemWrapper();
_butmainsave = new ButtonWrapper();
_butmainopen = new ButtonWrapper();
_butexportjpg = new ButtonWrapper();
_butexportpng = new ButtonWrapper();
_butexportpdf = new ButtonWrapper();
_listdecoratorlist = new ListViewWrapper();
_butmainloaddecorator = new ButtonWrapper();
_butmainloadphoto = new ButtonWrapper();
_butmainadddecorator = new ButtonWrapper();
_butmainforwarddecorator = new ButtonWrapper();
_butmainbackdecorator = new ButtonWrapper();
_butmaindeletedecorator = new ButtonWrapper();
_butmaindecoratorlibrary = new ButtonWrapper();
_combomaineffect = new ComboBoxWrapper();
_percentmainfade = new SliderWrapper();
_colormainfade = new ColorPickerWrapper();
_slidedecoratordown = new SliderWrapper();
_slidedecoratoracross = new SliderWrapper();
_slidedecoratorscale = new SliderWrapper();
_panedecorators = new PaneWrapper.AnchorPaneWrapper();
_butdecoratordone = new ButtonWrapper();
_butdecoratorcancel = new ButtonWrapper();
_imgdecoratorimage = new ImageViewWrapper();
_txtdecoratortitle = new TextInputControlWrapper.TextFieldWrapper();
_butstyledone = new ButtonWrapper();
_butstylenew = new ButtonWrapper();
_butstyleedit = new ButtonWrapper();
_butstyledelete = new ButtonWrapper();
_tablestylelist = new TableViewWrapper();
_menustylenew = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menustyleedit = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menustyledelete = new MenuItemWrapper.ConcreteMenuItemWrapper();
_imgstylepreview = new ImageViewWrapper();
_imgstyleoverlaytarget = new ImageViewWrapper();
_imgstylesplashtarget = new ImageViewWrapper();
_butstyleloadpreview = new ButtonWrapper();
_butstyleloadoverlay = new ButtonWrapper();
_butstyleloadsplash = new ButtonWrapper();
_txtsplashname = new TextInputControlWrapper.TextFieldWrapper();
_coloursplashbody = new ColorPickerWrapper();
_colorsplashhighlight = new ColorPickerWrapper();
_butstyleeditdone = new ButtonWrapper();
_butstyleeditcancel = new ButtonWrapper();
_butstyleeditreset = new ButtonWrapper();
// There are three alignment radios each for content, subtitle and title, matching the three named
// entries of _alignments. The five aspect radios match the five named entries of _aspectnames.
_radcontentalign1 = new ButtonWrapper.RadioButtonWrapper();
_radcontentalign2 = new ButtonWrapper.RadioButtonWrapper();
_radcontentalign3 = new ButtonWrapper.RadioButtonWrapper();
_radsubalign1 = new ButtonWrapper.RadioButtonWrapper();
_radsubalign2 = new ButtonWrapper.RadioButtonWrapper();
_radsubalign3 = new ButtonWrapper.RadioButtonWrapper();
_radtitlealign1 = new ButtonWrapper.RadioButtonWrapper();
_radtitlealign2 = new ButtonWrapper.RadioButtonWrapper();
_radtitlealign3 = new ButtonWrapper.RadioButtonWrapper();
_radstyleaspect1 = new ButtonWrapper.RadioButtonWrapper();
_radstyleaspect2 = new ButtonWrapper.RadioButtonWrapper();
_radstyleaspect3 = new ButtonWrapper.RadioButtonWrapper();
_radstyleaspect4 = new ButtonWrapper.RadioButtonWrapper();
_radstyleaspect5 = new ButtonWrapper.RadioButtonWrapper();
_slidestyletitlevertical = new SliderWrapper();
_slidestyletitlehoriz = new SliderWrapper();
_slidestyletitlesize = new SliderWrapper();
_slidestylesubveritcal = new SliderWrapper();
_slidestylesubhoriz = new SliderWrapper();
_slidestylesubsize = new SliderWrapper();
_slidestylecontentvertical = new SliderWrapper();
_slidestylecontenthoriz = new SliderWrapper();
_slidestylecontentsize = new SliderWrapper();
_butmainnew = new ButtonWrapper();
_butmainclipboard = new ButtonWrapper();
// Each of the title, subtitle and content text blocks has its own group of four font radios.
_radtitlefont1 = new ButtonWrapper.RadioButtonWrapper();
_radtitlefont2 = new ButtonWrapper.RadioButtonWrapper();
_radtitlefont3 = new ButtonWrapper.RadioButtonWrapper();
_radtitlefont4 = new ButtonWrapper.RadioButtonWrapper();
_radsubfont1 = new ButtonWrapper.RadioButtonWrapper();
_radsubfont2 = new ButtonWrapper.RadioButtonWrapper();
_radsubfont3 = new ButtonWrapper.RadioButtonWrapper();
_radsubfont4 = new ButtonWrapper.RadioButtonWrapper();
_radcontentfont1 = new ButtonWrapper.RadioButtonWrapper();
_radcontentfont2 = new ButtonWrapper.RadioButtonWrapper();
_radcontentfont3 = new ButtonWrapper.RadioButtonWrapper();
_radcontentfont4 = new ButtonWrapper.RadioButtonWrapper();
// These four menu items are the ones whose action handlers above call the decorator buttons.
_menumainsplashadd = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menumainsplashforward = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menumainsplashback = new MenuItemWrapper.ConcreteMenuItemWrapper();
_menumainsplashdelete = new MenuItemWrapper.ConcreteMenuItemWrapper();
_listdecoratorpreset = new ListViewWrapper();
_imgpresetimage = new ImageViewWrapper();
_labpresetname = new LabelWrapper();
_labpresetdimensions = new LabelWrapper();
return "";
	}
}
