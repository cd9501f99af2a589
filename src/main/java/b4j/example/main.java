/*
 * Starts a JavaFX application that edits an advert layout and exports its main image as a PDF.
 * main hands control to JavaFX, whose start call sets rendering options, runs
 * initializeProcessGlobals, wraps the supplied stage in a 1400 by 746 Form and raises the appstart
 * event, which reaches _appstart. _appstart then opens the databases, builds the display, sets up
 * drag-and-drop and fills the recent-file, style and decorator lists before showing the window.
 * All state lives in static fields shared by every method here and by the helper modules they
 * call, so the order of the setup steps matters.
 */
package b4j.example;

import anywheresoftware.agraham.b4j.jdragdrop.DragDrop;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;

import javafx.application.Application;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;
import javafx.scene.input.TransferMode;
import javafx.scene.text.TextAlignment;
import javafx.stage.Screen;
import javafx.stage.Stage;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

import uk.co.martinpearman.b4j.pdfjet.Constants;
import uk.co.martinpearman.b4j.pdfjet.ImageWrapper;
import uk.co.martinpearman.b4j.pdfjet.PDFWrapper;
import uk.co.martinpearman.b4j.pdfjet.PageWrapper;

/**
 * JavaFX builds its own instance of this class to call start on, so every piece of state is kept
 * in static fields rather than instance fields.
 */
public class main extends Application{
    /**
     * A static instance created when the class loads; it is a separate object from the one JavaFX
     * constructs and calls start on.
     */
    public static main mostCurrent = new main();
    /**
     * Every event raised in this class goes through this BA, which is bound to this package and
     * class name. Static initialisers run in source order, so it exists before the static block
     * below uses it.
     * Shared runtime context for this class; _buildpreviewimage passes it when initialising its
     * canvas.
     * Processor object passed to LoadLayout and Form.Initialize throughout; the layouts it loads
     * are what populate the control fields declared below.
     * Passed to DragDrop so drop events for the registered targets are raised through this class.
     */
    public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);

    static {
        // Registers this class's methods with ba so that events raised by name, such as appstart,
        // can be dispatched to the matching method here.
        ba.loadHtSubs(main.class);
        // when run from the debug shell, announce this module to it
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            // Passes the module's class name and its BA to the shell so the shell can reach this
            // module.
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
        }
    }

	/**
	 * Guards initializeProcessGlobals so the global setup runs at most once.
	 */
	private static boolean processGlobalsRun;

	/**
	 * launch blocks until the application exits; JavaFX constructs the instance and calls start on
	 * its application thread.
	 */
	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(final Stage stage) {
		try {
			// Turns off LCD subpixel text smoothing; it is set before any form exists so that all
			// text drawn afterwards follows it.
			System.setProperty("prism.lcdtext", "false");
			// Records this Application instance statically before any event is raised, so code
			// running from appstart onwards can reach it.
			FxBA.application = this;
			// Density is taken from the primary screen's DPI before any layout is built, so later
			// sizes are scaled from this value.
			Common.setDensity(Screen.getPrimary().getDpi());
			Common.LogDebug("Program started.");
			// Runs before the form is built and before appstart is raised, so process globals are
			// set up before AppStart code reads them.
			initializeProcessGlobals();
			final Form form = new Form();
			// Wraps the stage JavaFX supplied in a Form sized 1400 by 746; it is passed to
			// AppStart but not shown here.
			form.initWithStage(ba, stage, 1400, 746);
			// Dispatches to _appstart with the form and the raw command-line arguments, converted
			// from a list to a String array.
			ba.raiseEvent(null, "appstart", form, getParameters().getRaw().toArray(new String[0]));
		} catch (Throwable t) {
			BA.printException(t, true);
			System.exit(1);
		}
	}

    /**
     * All fields below start null or empty and are filled in later; methods here reach them
     * directly instead of passing them as parameters.
     */
    public static Common __c = null;
    /**
     * JFX helper, used here only to load the placeholder images from the assets folder.
     */
    public static JFX _fx = null;
    /**
     * Database handle that every handler reads and writes through; it starts null, so it must be
     * assigned before any handler runs.
     */
    public static SQL _sqlmain = null;
    public static SQL _sqlfiles = null;
    public static DragDrop _dragdrop = null;
    public static JavaObject _jome = null;
    public static bitmapcreatoreffects _effects = null;
    public static Constants _pdfjetconstants1 = null;
    public static PDFWrapper _pdfjetpdf1 = null;
    public static Form _mainform = null;
    public static Form _frmstylelist = null;
    /**
     * Editor window: _butstylenew_click shows it modally, it is the owner of every file chooser,
     * and _butstyleeditdone_click closes it.
     */
    public static Form _frmstyleeditor = null;
    public static Form _frmaboutbox = null;
    public static Form _frmdecoratorlibrary = null;
    /**
     * Starts as an empty string.
     * Path of the open work file; _cascaderecents calls equals on it, so it must not be null
     * there.
     * Path of the file last loaded; New resets it to empty.
     * Full path of the advert file being edited. An empty string means no file has been chosen
     * yet, which makes Save fall back to Save As.
     */
    public static String _workingfilename = "";
    /**
     * Set to true once a decorator edit is saved with Done, so other code can tell that the work
     * has unsaved changes.
     * Set to true once a new main image has been written to the design table.
     * Set to true by _colormainfade_valuechanged whenever a real edit happens.
     * Set to true by every edit handler (effect change, image drops), so it records that unsaved
     * edits exist.
     * Set by edits such as a style change, cleared after New or a completed load; New and window
     * close ask before discarding work only when it is true.
     * Set by edit handlers such as the fade slider. Cleared only at the end of a completed save.
     * Set by the text handlers when the user edits content, so it marks unsaved changes.
     */
    public static boolean _workchanged = false;
    /**
     * Holds the id from the first column of the style list row last chosen for edit or delete.
     * The _id of the style row every UPDATE here targets; the value -1 means the unsaved row
     * created by _butstylenew_click.
     * Id of the style row in _sqlmain that the overlay and splash drops update; it comes from
     * _styleidents, not from the list position.
     * Starts at -1 in _process_globals, as does _currentdecorator.
     */
    public static int _currentstyle = 0;
    /**
     * Path of the image to preview styles on; an empty string means none is chosen, and the
     * bundled target image is used instead.
     * Path of the image chosen for the preview only; it is never written to the database and is
     * emptied by _clearstyleform.
     * Path of the image last accepted by a drop on the previewer.
     */
    public static String _previewsource = "";
    /**
     * Id of the decorator row the editor pane works on; -1 is the id of a row that has not been
     * saved yet.
     * Row id in the decorators table that _filldecoratoreditor reads and the decorator drop
     * handler updates; 0 selects no row unless a decorator with id 0 exists.
     * Id of the decorator row being edited; -1 marks a decorator that was just dropped or picked
     * from the presets.
     * Holds the _id of the decorators row that follows the three sliders instead of its stored
     * position, but only while _panedecorators is visible.
     */
    public static int _currentdecorator = 0;
    /**
     * Path of the PDF being written. The close-complete handler splits it into folder and name to
     * build the URI it opens.
     */
    public static String _currentpdf = "";
    /**
     * While true, _colormainfade_valuechanged ignores colour events, so values set in code do not
     * count as user edits.
     * While true, _combomaineffect_selectedindexchanged ignores selection changes, so
     * programmatically setting controls during a load neither marks the work changed nor redraws.
     * True only while _loadfile swaps the working database and refills the controls.
     * While true, the fade slider handler returns at once. This means setting controls from code
     * during a load neither marks the work changed nor triggers a redraw.
     * While true, the text-changed handlers return at once, so filling fields programmatically
     * neither flags changes nor triggers redraws.
     */
    public static boolean _insideloading = false;
    /**
     * Indexed by the stored alignment codes and turned into a TextAlignment by name, so every
     * entry must be the exact name of a TextAlignment constant.
     */
    public static String[] _alignments = null;
    /**
     * Parallel by index to _aspectwidths and _aspectheights. For example, entry 2, Landscape,
     * pairs width 800 with height 600.
     */
    public static String[] _aspectnames = null;
    /**
     * Canvas width and height in pixels for each aspect option, indexed 1 to 5 by
     * _buildpreviewimage, so each array needs at least six entries.
     * Indexed by the aspect value from the style table or an aspect radio button, together with
     * _aspectheights, giving the canvas size for that aspect.
     */
    public static int[] _aspectwidths = null;
    public static int[] _aspectheights = null;
    public static String[] _presetnames = null;
    /**
     * Factors that turn the style slider values into canvas pixel positions, also indexed by
     * aspect 1 to 5.
     * Each entry equals the matching aspect size divided by 100. For example, widths 800, 600 and
     * 500 give 8, 6 and 5.
     * Whole-number multipliers, indexed by aspect, that turn stored or slider coordinates into
     * canvas pixels; for example, a stored titlex of 100 with a _scalex entry of 2 puts the title
     * at x 200.
     */
    public static int[] _scalex = null;
    public static int[] _scaley = null;
    /**
     * Forward and reverse maps come in pairs; _appstart calls Initialize on all four before
     * FillStylesLists and FillDecoratorList run.
     * Maps a 1-based position in the style list or table to the style row id; _styleidentsreverse
     * maps the other way, and _fillstyleslists rebuilds both together.
     * Maps a 1-based style list position to a style id, so list index 0 is looked up under key 1.
     */
    public static Map _styleidents = null;
    public static Map _styleidentsreverse = null;
    /**
     * Maps a decorator list index plus one to that decorator's _id, so the item at index 0 is
     * looked up with key 1.
     * Same position/id pairing as the style maps, but for decorators, rebuilt together by
     * _filldecoratorlist.
     * Maps a 1-based decorator list position to a decorator id, in the same way as _styleidents.
     */
    public static Map _decoratoridents = null;
    public static Map _decoratoridentsreverse = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilenew = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufileload = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilesave = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilesaveas = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufileclose = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menustylesmanage = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportjpg = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportpng = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuexportpdf = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpabout = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpwebsite = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menuhelpguide = null;
    public static LabelWrapper _labversion = null;
    public static ListViewWrapper _listadvertstyle = null;
    public static TextInputControlWrapper.TextAreaWrapper _textmaintitle = null;
    public static TextInputControlWrapper.TextAreaWrapper _textmaintagline = null;
    public static TextInputControlWrapper.TextAreaWrapper _textmaincommentary = null;
    public static ImageViewWrapper _imagemainimage = null;
    /**
     * Five recent-file menu entries; AppStart calls FillRecentList only after DisplaySetup has
     * run.
     */
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent1 = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent2 = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent3 = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent4 = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menufilerecent5 = null;
    public static ButtonWrapper _butmainsave = null;
    public static ButtonWrapper _butmainopen = null;
    public static ButtonWrapper _butexportjpg = null;
    public static ButtonWrapper _butexportpng = null;
    public static ButtonWrapper _butexportpdf = null;
    public static ListViewWrapper _listdecoratorlist = null;
    public static ButtonWrapper _butmainloaddecorator = null;
    public static ButtonWrapper _butmainloadphoto = null;
    public static ButtonWrapper _butmainadddecorator = null;
    public static ButtonWrapper _butmainforwarddecorator = null;
    public static ButtonWrapper _butmainbackdecorator = null;
    public static ButtonWrapper _butmaindeletedecorator = null;
    public static ButtonWrapper _butmaindecoratorlibrary = null;
    public static ComboBoxWrapper _combomaineffect = null;
    public static SliderWrapper _percentmainfade = null;
    public static ColorPickerWrapper _colormainfade = null;
    public static SliderWrapper _slidedecoratordown = null;
    public static SliderWrapper _slidedecoratoracross = null;
    public static SliderWrapper _slidedecoratorscale = null;
    public static PaneWrapper.AnchorPaneWrapper _panedecorators = null;
    public static ButtonWrapper _butdecoratordone = null;
    public static ButtonWrapper _butdecoratorcancel = null;
    public static ImageViewWrapper _imgdecoratorimage = null;
    public static TextInputControlWrapper.TextFieldWrapper _txtdecoratortitle = null;
    public static ButtonWrapper _butstyledone = null;
    public static ButtonWrapper _butstylenew = null;
    public static ButtonWrapper _butstyleedit = null;
    public static ButtonWrapper _butstyledelete = null;
    public static TableViewWrapper _tablestylelist = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menustylenew = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menustyleedit = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menustyledelete = null;
    public static ImageViewWrapper _imgstylepreview = null;
    public static ImageViewWrapper _imgstyleoverlaytarget = null;
    public static ImageViewWrapper _imgstylesplashtarget = null;
    public static ButtonWrapper _butstyleloadpreview = null;
    public static ButtonWrapper _butstyleloadoverlay = null;
    public static ButtonWrapper _butstyleloadsplash = null;
    public static TextInputControlWrapper.TextFieldWrapper _txtsplashname = null;
    public static ColorPickerWrapper _coloursplashbody = null;
    public static ColorPickerWrapper _colorsplashhighlight = null;
    public static ButtonWrapper _butstyleeditdone = null;
    public static ButtonWrapper _butstyleeditcancel = null;
    public static ButtonWrapper _butstyleeditreset = null;
    /**
     * Alignment radios, three per text block; the selected index 1 to 3 is stored as the number in
     * contentalign, subalign or titlealign.
     */
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign3 = null;
    /**
     * Aspect radios; the selected index 1 to 5 is stored in the aspect column.
     */
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect4 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect5 = null;
    /**
     * Position and size sliders; each vertical slider is saved to a y column, each horizontal one
     * to an x column, and each size slider to a size column.
     */
    public static SliderWrapper _slidestyletitlevertical = null;
    public static SliderWrapper _slidestyletitlehoriz = null;
    public static SliderWrapper _slidestyletitlesize = null;
    public static SliderWrapper _slidestylesubveritcal = null;
    public static SliderWrapper _slidestylesubhoriz = null;
    public static SliderWrapper _slidestylesubsize = null;
    public static SliderWrapper _slidestylecontentvertical = null;
    public static SliderWrapper _slidestylecontenthoriz = null;
    public static SliderWrapper _slidestylecontentsize = null;
    public static ButtonWrapper _butmainnew = null;
    public static ButtonWrapper _butmainclipboard = null;
    /**
     * Font radios; the selected index 1 to 4 goes to main_font for the title, sub_font for the
     * subtitle and content_font for the content.
     */
    public static ButtonWrapper.RadioButtonWrapper _radtitlefont1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlefont2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlefont3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlefont4 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubfont1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubfont2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubfont3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubfont4 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentfont1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentfont2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentfont3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentfont4 = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menumainsplashadd = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menumainsplashforward = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menumainsplashback = null;
    public static MenuItemWrapper.ConcreteMenuItemWrapper _menumainsplashdelete = null;
    public static ListViewWrapper _listdecoratorpreset = null;
    public static ImageViewWrapper _imgpresetimage = null;
    public static LabelWrapper _labpresetname = null;
    public static LabelWrapper _labpresetdimensions = null;
    /**
     * Helper modules are reached statically; BuildPDFdocument uses graphics to turn the main image
     * into a blob and pdfjetutils to set units and place it.
     * Graphics helper; its methods are called statically through the class name.
     */
    public static graphics _graphics = null;
    public static tabletools _tabletools = null;
    public static pdfjetutils _pdfjetutils = null;
    public static bitmapextraeffects _bitmapextraeffects = null;

/**
 * Returns the Class object, not an instance, so that wrapping it in a JavaObject gives access to
 * this class's static members.
 */
public static Class<?> getObject() {
		return main.class;
	}

/**
 * Order matters here: MainForm is stored first because later steps refer to it, the four maps are
 * initialised before the list-filling calls, and Show comes last so the window appears after setup
 * has finished. Any exception from a step propagates to the caller, and the later steps are
 * skipped.
 */
public static String _appstart(anywheresoftware.b4j.objects.Form _form1,String[] _args) throws Exception{
	 //BA.debugLineNum = 171;BA.debugLine="Sub AppStart (Form1 As Form, Args() As String)";
	 //BA.debugLineNum = 172;BA.debugLine="MainForm = Form1";
	_mainform = _form1;
	 // wrap this class for JavaObject calls
	_jome = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
	 //BA.debugLineNum = 183;BA.debugLine="SetupDatabase";
	_setupdatabase();
	 //BA.debugLineNum = 186;BA.debugLine="DisplaySetup";
	_displaysetup();
	 //BA.debugLineNum = 189;BA.debugLine="SetupDrags";
	_setupdrags();
	 //BA.debugLineNum = 192;BA.debugLine="FillRecentList";
	_fillrecentlist();
	 //BA.debugLineNum = 194;BA.debugLine="styleIdents.Initialize";
	_styleidents.Initialize();
	 //BA.debugLineNum = 195;BA.debugLine="styleIdentsReverse.Initialize";
	_styleidentsreverse.Initialize();
	 //BA.debugLineNum = 196;BA.debugLine="decoratorIdents.Initialize";
	_decoratoridents.Initialize();
	 //BA.debugLineNum = 197;BA.debugLine="decoratorIdentsReverse.Initialize";
	_decoratoridentsreverse.Initialize();
	 //BA.debugLineNum = 199;BA.debugLine="effects.Initialize";
	_effects._initialize(ba);
	 //BA.debugLineNum = 201;BA.debugLine="FillStylesLists";
	_fillstyleslists();
	 //BA.debugLineNum = 202;BA.debugLine="FillDecoratorList";
	_filldecoratorlist();
	 //BA.debugLineNum = 203;BA.debugLine="MainForm.Show";
	_mainform.Show();
	 //BA.debugLineNum = 204;BA.debugLine="End Sub";
	return "";
}

/**
 * Asks for a save path and returns at once if the path is empty. Otherwise it creates a base
 * document, sets the units to millimetres, adds one A4 portrait page and places the main image on
 * it at 190, 10 with 53.5 as the last figure. It then closes the document through ba. It always
 * returns an empty string, with or without an export.
 */
public static String  _buildpdfdocument() throws Exception{
// Starts empty and is replaced by the result of ShowSave, which the early-exit check below
// compares with "".
String _outputpath = "";
// Created here but only initialised once pdfjetpdf1 has been set up by CreateBasepdfDocument,
// because Initialize needs that document's object.
PageWrapper _page = null;
ImageWrapper _img = null;
// Used only to pick the output path; the default name is Advert.pdf and the filter lists only
// *.pdf files.
FileChooserWrapper _asavefile = null;
 //BA.debugLineNum = 571;BA.debugLine="Sub BuildPDFdocument";
 //BA.debugLineNum = 574;BA.debugLine="Dim outputpath As String";
_outputpath = "";
 //BA.debugLineNum = 576;BA.debugLine="Dim page As PageWrapper";
_page = new PageWrapper();
 //BA.debugLineNum = 578;BA.debugLine="Dim img As ImageWrapper";
_img = new ImageWrapper();
 //BA.debugLineNum = 581;BA.debugLine="Dim ASaveFile As FileChooser";
_asavefile = new FileChooserWrapper();
 //BA.debugLineNum = 582;BA.debugLine="ASaveFile.Initialize";
_asavefile.Initialize();
 //BA.debugLineNum = 583;BA.debugLine="ASaveFile.InitialFileName=\"Advert.pdf\"";
_asavefile.setInitialFileName("Advert.pdf");
 //BA.debugLineNum = 584;BA.debugLine="ASaveFile.SetExtensionFilter(\"PDF - Portable Doc";
_asavefile.SetExtensionFilter("PDF - Portable Document Format",Common.ArrayToList(new Object[]{(Object)("*.pdf")}));
 //BA.debugLineNum = 585;BA.debugLine="outputpath=ASaveFile.ShowSave(MainForm)";
_outputpath = _asavefile.ShowSave(_mainform);
 //BA.debugLineNum = 586;BA.debugLine="If outputpath.Equals(\"\") Then Return \"\"";
if (_outputpath.equals("")) { 
// An empty path ends the method before CreateBasepdfDocument runs, so no document is opened and no
// Close is needed.
if (true) return "";};
 //BA.debugLineNum = 589;BA.debugLine="CreateBasepdfDocument(outputpath,\"FacebookAdvert";
_createbasepdfdocument(_outputpath,"FacebookAdverts","Facebook Advert Proof","Facebook Advert Proof");
// Called after the base document exists and before the page is made and the image is placed, so
// the millimetre setting is in force for the placement figures passed to PlaceImage.
_pdfjetutils._setunits("MILLIMETERS");
 //BA.debugLineNum = 598;BA.debugLine="page.Initialize3(pdfjetpdf1, pdfjetConstants1.A4";
_page.Initialize(_pdfjetpdf1.getObject(),Constants.PageSize.A4_PORTRAIT);
 // main image passed to the PDF through a SQLite blob stream, image type code 1
_img.Initialize(_pdfjetpdf1.getObject(),_graphics._getsqliteblob(_graphics._createsqliteblob(_imagemainimage.GetImage())).getObject(),1);
 //BA.debugLineNum = 605;BA.debugLine="pdfjetutils.PlaceImage(page,img,190,10,53.5)";
_pdfjetutils._placeimage(_page,_img,(double) (190),(double) (10),(double) (53.5));
 //BA.debugLineNum = 608;BA.debugLine="pdfjetpdf1.Close(ba)";
_pdfjetpdf1.Close(ba);
 //BA.debugLineNum = 610;BA.debugLine="Return \"\"";
return "";
}

/*
 * Drives a JavaFX editor that builds an advert picture: it renders a style preview from the style
 * table in _sqlmain, keeps a list of decorators as rows in _sqlfiles, and exports the main image
 * as JPEG, PNG or PDF, or copies it to the clipboard. The handlers share static state:
 * _currentdecorator names the decorator row being edited, with -1 marking one not yet saved, and
 * _decoratoridents maps 1-based list positions to decorator ids. Each decorator handler first
 * changes rows in _sqlfiles. It then calls _filldecoratorlist, and _redrawmainimage when the
 * picture changes, so that the list and the image follow the database.
 */
    /**
     * Renders the style preview in layers, each drawn over the last: the source image, the style's
     * overlay and splash blobs, then title, subtext and content text placed from the sliders. The
     * finished canvas snapshot goes to _imgstylepreview, and the method always returns an empty
     * string.
     */
    public static String _buildpreviewimage() throws Exception {
        String _alignment = "";
        ImageViewWrapper.ImageWrapper _srcimage = null;
        CanvasWrapper _maprender = null;
        SQL.ResultSetWrapper _rs = null;
        ImageViewWrapper.ImageWrapper _img = null;
        JFX.PaintWrapper _splashbody = null;
        JFX.PaintWrapper _splashhighlight = null;
        String _title;
        String _subtext;
        String _content;
        int _ypos = 0;
        int _xpos = 0;
        int _size = 0;
        int _aspect = 0;
        _title = "";
        _subtext = "";
        _content = "";
        _ypos = 0;
        _xpos = 0;
        _size = 0;
        _alignment = "";
        _srcimage = new ImageViewWrapper.ImageWrapper();
        // aspect 1 is used when no aspect option is selected
        _aspect = (int) (1);
        // The checks run in sequence with no else, so if several aspect options report selected,
        // the last one wins.
        if (_radstyleaspect1.getSelected()) { 
            _aspect = (int) (1);};
        if (_radstyleaspect2.getSelected()) { 
            _aspect = (int) (2);};
        if (_radstyleaspect3.getSelected()) { 
            _aspect = (int) (3);};
        if (_radstyleaspect4.getSelected()) { 
            _aspect = (int) (4);};
        if (_radstyleaspect5.getSelected()) { 
            _aspect = (int) (5);};
        // without a chosen preview source the bundled target image is shown
        if ((_previewsource).equals("") == false) { 
            // The chosen file is resized to the aspect's canvas size before drawing; both the
            // folder and the name are taken from the stored full path.
            _srcimage = _graphics._resizeimage3(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_previewsource),anywheresoftware.b4a.keywords.Common.File.GetName(_previewsource)),_aspectwidths[_aspect],_aspectheights[_aspect]);
        }else {
            // The bundled image is not resized here, but DrawImage below stretches it to the full
            // canvas anyway.
            _srcimage = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"style_target.png");
        };
        _maprender = new CanvasWrapper();
        _maprender.Initialize(ba,"");
        // Every layer is drawn at (0,0) with the aspect's full width and height, so overlay and
        // splash images are stretched to match the source.
        _maprender.SetSize(_aspectwidths[_aspect],_aspectheights[_aspect]);
        _maprender.DrawImage((_srcimage.getObject()),(double) (0),(double) (0),(double) (_aspectwidths[_aspect]),(double) (_aspectheights[_aspect]));
        _rs = new SQL.ResultSetWrapper();
        // At most one style row is read; if no row has the id _currentstyle, only the source image
        // and the text are drawn.
        _rs = _sqlmain.ExecQuery2("SELECT * FROM style WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentstyle)}));
        // the style's overlay and splash images are drawn over the source image
        if (_rs.NextRow()) { 
            byte[] _overlay = _rs.GetBlob("overlay");
            // A NULL or zero-length blob skips that layer, so a style may have an overlay, a
            // splash image, both or neither.
            if (_overlay != null && _overlay.length>0) { 
                _img = new ImageViewWrapper.ImageWrapper();
                _img = _graphics._readsqliteblob(_overlay);
                _maprender.DrawImage((_img.getObject()),(double) (0),(double) (0),(double) (_aspectwidths[_aspect]),(double) (_aspectheights[_aspect]));
            };
            byte[] _splash = _rs.GetBlob("splash");
            if (_splash != null && _splash.length>0) { 
                _img = new ImageViewWrapper.ImageWrapper();
                _img = _graphics._readsqliteblob(_splash);
                _maprender.DrawImage((_img.getObject()),(double) (0),(double) (0),(double) (_aspectwidths[_aspect]),(double) (_aspectheights[_aspect]));
            };
        };
        _rs.Close();
        _splashbody = new JFX.PaintWrapper();
        // The colour pickers' selected colours are wrapped as paints: the body colour fills the
        // title, and the highlight colour fills the subtext and the content.
        _splashbody = (JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _coloursplashbody.getSelectedColor());
        _splashhighlight = new JFX.PaintWrapper();
        _splashhighlight = (JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), _colorsplashhighlight.getSelectedColor());
        _title = "MAIN Title Text";
        _subtext = "Subtext TEXT";
        _content = "This is the main content"+anywheresoftware.b4a.keywords.Common.CRLF+"spread over two lines";
        // title text
        _xpos = (int) (_slidestyletitlehoriz.getValue()*_scalex[_aspect]);
        _ypos = (int) (_slidestyletitlevertical.getValue()*_scaley[_aspect]);
        // Font size is taken straight from its slider and is not scaled by aspect, so text keeps
        // the same point size on every canvas.
        _size = (int) (_slidestyletitlesize.getValue());
        // Neither option selected falls through to RIGHT; the alignment is applied about _xpos, so
        // CENTER centres the text on that point.
        if (_radtitlealign1.getSelected()) { 
            _alignment = "LEFT";}
        else if (_radtitlealign2.getSelected()) { 
            _alignment = "CENTER";}
        else { 
            _alignment = "RIGHT";};
        // Each font option is tested on its own, so the title is drawn once per selected option
        // and not at all when none is selected; options 2 and 4 pass true as the first style flag.
        if (_radtitlefont1.getSelected()) { 
            _maprender.DrawText(_title,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashbody.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radtitlefont2.getSelected()) { 
            _maprender.DrawText(_title,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashbody.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radtitlefont3.getSelected()) { 
            _maprender.DrawText(_title,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashbody.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radtitlefont4.getSelected()) { 
            _maprender.DrawText(_title,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashbody.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        // subtext
        _xpos = (int) (_slidestylesubhoriz.getValue()*_scalex[_aspect]);
        _ypos = (int) (_slidestylesubveritcal.getValue()*_scaley[_aspect]);
        _size = (int) (_slidestylesubsize.getValue());
        if (_radsubalign1.getSelected()) { 
            _alignment = "LEFT";}
        else if (_radsubalign2.getSelected()) { 
            _alignment = "CENTER";}
        else { 
            _alignment = "RIGHT";};
        if (_radsubfont1.getSelected()) { 
            // Subtext uses its own sliders and options but the highlight paint, unlike the title.
            _maprender.DrawText(_subtext,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radsubfont2.getSelected()) { 
            _maprender.DrawText(_subtext,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radsubfont3.getSelected()) { 
            _maprender.DrawText(_subtext,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radsubfont4.getSelected()) { 
            _maprender.DrawText(_subtext,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        // main content
        _xpos = (int) (_slidestylecontenthoriz.getValue()*_scalex[_aspect]);
        _ypos = (int) (_slidestylecontentvertical.getValue()*_scaley[_aspect]);
        _size = (int) (_slidestylecontentsize.getValue());
        if (_radcontentalign1.getSelected()) { 
            _alignment = "LEFT";}
        else if (_radcontentalign2.getSelected()) { 
            _alignment = "CENTER";}
        else { 
            _alignment = "RIGHT";};
        if (_radcontentfont1.getSelected()) { 
            // The content string contains a CRLF, so it is drawn as two lines starting at the same
            // anchor point.
            _maprender.DrawText(_content,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radcontentfont2.getSelected()) { 
            _maprender.DrawText(_content,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Times New Roman",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radcontentfont3.getSelected()) { 
            _maprender.DrawText(_content,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        if (_radcontentfont4.getSelected()) { 
            _maprender.DrawText(_content,(double) (_xpos),(double) (_ypos),_fx.CreateFont("Arial",(double) (_size),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False).getObject(),(javafx.scene.paint.Paint)(_splashhighlight.getObject()),BA.getEnumFromString(TextAlignment.class,_alignment));};
        // Snapshot captures everything drawn so far; the canvas itself is never added to a scene.
        _imgstylepreview.SetImage((_maprender.Snapshot().getObject()));
        return "";
    }
    /**
     * Closes the decorator editor without saving; a decorator that already has a real id keeps its
     * stored row untouched, and the main image is redrawn without the pane's changes.
     */
    public static String  _butdecoratorcancel_click() throws Exception{
        // a decorator that was never saved still has the temporary id -1
        if (_currentdecorator==-1) { 
            _sqlfiles.ExecNonQuery("DELETE FROM decorators WHERE _id=-1");};
        _filldecoratorlist();
        _panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.False);
        _redrawmainimage();
        return "";
    }
    /**
     * Saves the editor fields into the current decorator row, gives a new row a permanent id,
     * refreshes the list and the main image, flags unsaved work and hides the pane.
     */
    public static String  _butdecoratordone_click() throws Exception{
        String _title = "";
        int _xpos = 0;
        int _ypos = 0;
        int _scale = 0;
        _title = "";
        _xpos = 0;
        _ypos = 0;
        _scale = 0;
        _title = _txtdecoratortitle.getText();
        // An empty title aborts the save with nothing written and the pane left open, so the user
        // can type a title and press Done again.
        if ((_title).equals("")) { 
            if (true) return "";};
        _scale = (int) (_slidedecoratorscale.getValue());
        _xpos = (int) (_slidedecoratoracross.getValue());
        _ypos = (int) (_slidedecoratordown.getValue());
        // The scale slider is stored in the width column; this update must run before the re-id
        // below, because it matches the row by the old id, which may be -1.
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET title=?,width=?,xpos=?,ypos=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_title),(Object)(_scale),(Object)(_xpos),(Object)(_ypos),(Object)(_currentdecorator)}));
        // a new decorator gets a permanent id in place of -1
        if (_currentdecorator==-1) { 
            // The count includes the -1 row itself; with three saved decorators plus the new row,
            // COUNT gives 4 and the new id becomes 5. After a delete the count can fall on an id still
            // in use, so the id is at least one past the highest. The query results come back as
            // text, hence the parse.
            _currentdecorator = (int) (Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT COUNT(_id) FROM decorators"))+1);
            _currentdecorator = (int) (Math.max(_currentdecorator,Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT MAX(_id) FROM decorators"))+1));
            _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=? WHERE _id=-1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentdecorator)}));
        };
        // The list is rebuilt after the re-id so _decoratoridents holds the new id rather than -1.
        _filldecoratorlist();
        _redrawmainimage();
        _workchanged = anywheresoftware.b4a.keywords.Common.True;
        _panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.False);
        return "";
    }
    /**
     * Saves the image currently shown in _imagemainimage as a JPEG file that the user picks,
     * passing 80 as the last argument to _saveasjpeg.
     */
    public static String  _butexportjpg_click() throws Exception{
        ImageViewWrapper.ImageWrapper _printimage = null;
        String _filename = "";
        FileChooserWrapper _fc = null;
        _fc = new FileChooserWrapper();
        _filename = "";
        _fc.Initialize();
        _fc.SetExtensionFilter("JPEG Advert Image",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.jpg")}));
        _fc.setInitialFileName("Advert.jpg");
        // ShowSave returns an empty string when the dialog is cancelled, and nothing is written
        // then.
        _filename = _fc.ShowSave(_mainform);
        if ((_filename).equals("") == false) { 
            _printimage = new ImageViewWrapper.ImageWrapper();
            // Exports whatever the main image view shows now, so it reflects the last
            // _redrawmainimage call.
            _printimage = _imagemainimage.GetImage();
            _saveasjpeg(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename),_printimage,(int) (80));
        };
        return "";
    }
    public static String  _butexportpdf_click() throws Exception{
        _buildpdfdocument();
        return "";
    }
    /**
     * Writes the main image view's current image to a file the user picks, with the same cancel
     * rule as the JPEG export.
     */
    public static String  _butexportpng_click() throws Exception{
        FileChooserWrapper _fc = null;
        String _filename = "";
        ImageViewWrapper.ImageWrapper _img = null;
        File.OutputStreamWrapper _out = null;
        _fc = new FileChooserWrapper();
        _filename = "";
        _img = new ImageViewWrapper.ImageWrapper();
        _out = new File.OutputStreamWrapper();
        _fc.Initialize();
        _fc.SetExtensionFilter("PNG Advert Image",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.png")}));
        _fc.setInitialFileName("Advert.png");
        _filename = _fc.ShowSave(_mainform);
        if ((_filename).equals("") == false) { 
            _img = _imagemainimage.GetImage();
            // Append is false, so an existing file at that path is overwritten.
            _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename),anywheresoftware.b4a.keywords.Common.False);
            // The stream is closed whether or not WriteToStream succeeds.
            try {
                _img.WriteToStream((java.io.OutputStream)(_out.getObject()));
            } finally {
                _out.Close();
            }
        };
        return "";
    }
    /**
     * Opens the editor on a fresh decorator row whose title, position and scale match the values
     * put into the controls, showing the bundled target picture.
     */
    public static String  _butmainadddecorator_click() throws Exception{
        // the new decorator is stored under the temporary id -1 until it is saved
        _currentdecorator = (int) (-1);
        // Removing any leftover -1 row first keeps the insert from meeting an existing row with
        // that id.
        _sqlfiles.ExecNonQuery("DELETE FROM decorators WHERE _id=-1");
        // Height is stored as 0 here; _butmainloaddecorator_click later sets width and height to
        // 100 when an image is loaded.
        _sqlfiles.ExecNonQuery("INSERT INTO decorators (_id,title,xpos,ypos,width,height) VALUES (-1,'Object',50,50,100,0)");
        _txtdecoratortitle.setText("Object");
        _slidedecoratoracross.setValue((double) (50));
        _slidedecoratordown.setValue((double) (50));
        _slidedecoratorscale.setValue((double) (100));
        _imgdecoratorimage.SetImage((_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"decor_target.png").getObject()));
        _panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.True);
        return "";
    }
    /**
     * Moves the selected decorator one place earlier by swapping its id with the id of the item
     * above, then refreshes the list and the image.
     */
    public static String  _butmainbackdecorator_click() throws Exception{
        int _selectedidx = 0;
        int _parentid = 0;
        int _childid = 0;
        _selectedidx = 0;
        _parentid = 0;
        _childid = 0;
        _selectedidx = _listdecoratorlist.getSelectedIndex();
        // Index -1 means nothing is selected and index 0 has no item above, so both leave
        // everything unchanged.
        if (_selectedidx<1) { 
            if (true) return "";};
        // For selected index 2, key 3 gives the selected id and key 2 the id above; if those are 7
        // and 4, the updates turn 7 into -1, 4 into 7 and -1 into 4.
        _childid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_decoratoridents.Get((Object)(_selectedidx+1))));
        _parentid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_decoratoridents.Get((Object)(_selectedidx))));
        // swap the ids of the two decorators through the temporary id -1
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=-1 WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_childid)}));
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_childid),(Object)(_parentid)}));
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=? WHERE _id=-1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_parentid)}));
        _filldecoratorlist();
        _redrawmainimage();
        return "";
    }
    /**
     * Copies the main image view's current image to the system clipboard as an image.
     */
    public static String  _butmainclipboard_click() throws Exception{
        ImageViewWrapper.ImageWrapper _img = null;
        _img = new ImageViewWrapper.ImageWrapper();
        _img = _imagemainimage.GetImage();
        JFX.ClipboardWrapper.SetImage(_img.getObject());
        return "";
    }
    /**
     * Fills the preset list before the library form opens; ShowAndWait blocks this handler until
     * that form is closed.
     */
    public static String  _butmaindecoratorlibrary_click() throws Exception{
        _filldecoratorpresets();
        _frmdecoratorlibrary.ShowAndWait();
        return "";
    }
    /**
     * Deletes the selected decorator's row, clears _currentdecorator to -1 and refreshes the list
     * and the image; with no selection it does nothing.
     */
    public static String  _butmaindeletedecorator_click() throws Exception{
        if (_listdecoratorlist.getSelectedIndex()<0) { 
            if (true) return "";};
        _currentdecorator = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_decoratoridents.Get((Object)(_listdecoratorlist.getSelectedIndex()+1))));
        _sqlfiles.ExecNonQuery2("DELETE FROM decorators WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentdecorator)}));
        // After the delete, -1 means no saved decorator is current, so a later cancel only removes
        // a row that still has the id -1.
        _currentdecorator = (int) (-1);
        _filldecoratorlist();
        _redrawmainimage();
        return "";
    }
    /**
     * Moves the selected decorator one place later by swapping its id with the id of the item
     * below, using the same -1 swap as the back button.
     */
    public static String  _butmainforwarddecorator_click() throws Exception{
        int _selectedidx = 0;
        int _parentid = 0;
        int _childid = 0;
        _selectedidx = 0;
        _parentid = 0;
        _childid = 0;
        _selectedidx = _listdecoratorlist.getSelectedIndex();
        // With five items, index 3 is the highest that can move, since 3 > 5 - 2 is false; index 4
        // is last and is left in place.
        if (_selectedidx<0 || _selectedidx>_listdecoratorlist.getItems().getSize()-2) { 
            if (true) return "";
        };
        _parentid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_decoratoridents.Get((Object)(_selectedidx+1))));
        _childid = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_decoratoridents.Get((Object)(_selectedidx+2))));
        // swap the ids of the two decorators through the temporary id -1
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=-1 WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_parentid)}));
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_parentid),(Object)(_childid)}));
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET _id=? WHERE _id=-1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_childid)}));
        _filldecoratorlist();
        _redrawmainimage();
        return "";
    }
    /**
     * Loads a PNG chosen by the user as the current decorator's picture, stores it as a blob in
     * that decorator's row, and reloads the editor from the database.
     */
    public static String  _butmainloaddecorator_click() throws Exception{
        String _filename = "";
        FileChooserWrapper _fc = null;
        ImageViewWrapper.ImageWrapper _img = null;
        byte[] _sqlimage = null;
        _filename = "";
        _fc = new FileChooserWrapper();
        _fc.Initialize();
        _fc.setInitialFileName("");
        _fc.SetExtensionFilter("PNG Image Files",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*.png")}));
        _filename = _fc.ShowOpen(_mainform);
        if ((_filename).equals("")) { 
            if (true) return "";};
        _img = new ImageViewWrapper.ImageWrapper();
        _img = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_filename),anywheresoftware.b4a.keywords.Common.File.GetName(_filename));
        _sqlimage = new byte[(int) (0)];
        // The image is turned into a byte array by the graphics helper, which
        // _graphics._readsqliteblob reads back when drawing.
        _sqlimage = _graphics._createsqliteblob(_img);
        // Loading a picture resets width and height to 100 and matches the row by
        // _currentdecorator, so the add button or another handler must have set that id first.
        _sqlfiles.ExecNonQuery2("UPDATE decorators SET width=100,height=100,main_image=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sqlimage),(Object)(_currentdecorator)}));
        // The editor is refilled from the database rather than from _img, so it shows exactly what
        // was stored.
        _filldecoratoreditor();
        return "";
    }

/*
 * Handles the button events of a JavaFX editor whose whole state lives in static fields: two SQL
 * connections, three forms and the style editor's controls. Loading a photo asks for an image
 * file, resizes it through _graphics, stores it as a blob in the row of the design table with _id
 * 1 in _sqlfiles, marks the work as changed and redraws. For styles, the selected row of the style
 * list gives an id into the style table of _sqlmain. Edit copies that row's columns into the
 * editor controls and blocks in ShowAndWait, while delete removes the row and refills the list.
 * Done and cancel both remove any style row whose _id is -1 before closing their form.
 */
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
		_frmstylelist.Close();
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
		resultset.Close();
		_buildpreviewimage();
		
		// ShowAndWait blocks, so this handler returns only after the editor form has been closed.
		_frmstyleeditor.ShowAndWait();
		
		return "";
	}
	public static String _butstyleeditcancel_click() throws Exception{
		// The row with _id -1 is deleted before the lists are refilled, so neither shows it.
		_sqlmain.ExecNonQuery("DELETE FROM style WHERE _id=-1");
		_fillstyleslists();
		_frmstyleeditor.Close();
		return "";
	}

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
// 1, 2 and 3 plus the -1 row, COUNT gives 4 and the new id is 5. After a delete the count can fall
// on an id still in use, so the id is at least one past the highest. The results come back as text
// and are parsed as a double before the int cast.
_currentstyle = (int) ((double)(Double.parseDouble(_sqlmain.ExecQuerySingleResult(("SELECT COUNT(_id) FROM style"))))+1);
_currentstyle = (int) (Math.max(_currentstyle,Double.parseDouble(_sqlmain.ExecQuerySingleResult(("SELECT MAX(_id) FROM style")))+1));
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
/**
 * All members are static, so every handler and fill method reads and writes one shared set of
 * controls, databases and flags rather than per-instance state.
 */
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
_frmstylelist.Initialize(ba,"FrmStyleList",(double) (500),(double) (600));
_frmstylelist.getRootPane().LoadLayout(ba,"FrmStyleList");
_frmstylelist.setTitle("Facebook Adverts Builder - Styles");
_frmstylelist.setResizable(anywheresoftware.b4a.keywords.Common.False);
_frmstylelist.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main_icon.png").getObject());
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
_rs.Close();
_redrawmainimage();
return "";
}
public static String  _filldecoratorlist() throws Exception{
int _nextline = 0;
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
public static String _frmstylelist_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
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
// first dropped file, turned from a file URI into a Windows path; its percent escapes are decoded
// ("%20" becomes a space) while a plain "+" stays as it is
_c = java.net.URLDecoder.decode(BA.ObjectToString(_event.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8");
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
_c = java.net.URLDecoder.decode(BA.ObjectToString(_event.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8");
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

/*
 * Handles the main window's events: image files dropped onto the style, preview and decorator
 * targets, the style and decorator lists, and the File and Export menus. Each drop arrives as a
 * URI list, which is turned into backslash paths and split on CRLF. The drag-over handlers accept
 * a copy only when the first path looks like an image. Images go through the graphics module into
 * blobs in one of two databases: _sqlmain holds style rows keyed by _currentstyle, and _sqlfiles
 * is the working copy of the open advert, with design row 1 and its decorator rows. _workchanged
 * drives the unsaved-work prompts.
 */
/**
 * Accepts the drag as a copy only when the first dropped path contains ".png", ignoring case;
 * other paths in the list are not checked.
 */
public static String  _imgdecoratorimage_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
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
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpimage = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = java.net.URLDecoder.decode(BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8").replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
// Only the first dropped path is checked and used; a non-PNG shows an error and leaves the
// database unchanged.
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"onto the Overlay box.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
_tmpimage = new ImageViewWrapper.ImageWrapper();
// Loads the image with 800 by 800 passed as its bounds, so the stored blob is built from this
// loaded image, not from the original file bytes.
_tmpimage = _graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]),(double) (800),(double) (800));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpimage);
_sqlmain.ExecNonQuery2("UPDATE style SET overlay=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tobytes),(Object)(_currentstyle)}));
// The on-screen target gets a 400 by 400 copy, while the database keeps the larger image loaded
// above.
_imgstyleoverlaytarget.SetImage((javafx.scene.image.Image)(_graphics._resizeimage3(_tmpimage,(int) (400),(int) (400)).getObject()));
_buildpreviewimage();
return "";
}
public static String  _imgstyleoverlaytarget_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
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
String[] _allfiles = null;
boolean _isimage = false;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = java.net.URLDecoder.decode(BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8").replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
{
final String[] group6 = _allfiles;
final int groupLen6 = group6.length;
for (int index6 = 0;index6 < groupLen6 ;index6++ ){
_s = group6[index6];
_isimage = (_s.toLowerCase().contains(".jpg") || (_s.toLowerCase().contains(".jpeg") || (_s.toLowerCase().contains(".png"))));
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
String[] _allfiles = null;
boolean _isimage = false;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
// Checks only the first path, so a list whose later entries are not images is still accepted here
// and then rejected on drop.
_isimage = (_allfiles[(int) (0)].toLowerCase().contains(".jpg") || (_allfiles[(int) (0)].toLowerCase().contains(".jpeg") || (_allfiles[(int) (0)].toLowerCase().contains(".png"))));
if (_isimage==anywheresoftware.b4a.keywords.Common.True) { 
_d.AcceptTransferMode(BA.getEnumFromString(TransferMode.class,"COPY"));};
return "";
}
/**
 * Same steps as the overlay drop, but the blob goes into the splash column of the current style.
 */
public static String  _imgstylesplashtarget_dragdropped (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpimage = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = java.net.URLDecoder.decode(BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8").replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"onto the Overlay box.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
_tmpimage = new ImageViewWrapper.ImageWrapper();
_tmpimage = _graphics._loadimagesamplepreserveratio(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]),(double) (800),(double) (800));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpimage);
_sqlmain.ExecNonQuery2("UPDATE style SET splash=? WHERE _id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_tobytes),(Object)(_currentstyle)}));
_imgstylesplashtarget.SetImage((javafx.scene.image.Image)(_graphics._resizeimage3(_tmpimage,(int) (400),(int) (400)).getObject()));
_buildpreviewimage();
return "";
}
public static String  _imgstylesplashtarget_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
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
String[] _allfiles = null;
ImageViewWrapper.ImageWrapper _tmpimage = null;
byte[] _tobytes = null;
_allfiles = new String[(int) (0)];
java.util.Arrays.fill(_allfiles,"");
_tmpfile = java.net.URLDecoder.decode(BA.ObjectToString(_d.GetDataObjectForId("text/uri-list")).replace("+","%2B"),"UTF-8").replace("file:/","").replace("/","\\");
_allfiles = anywheresoftware.b4a.keywords.Common.Regex.Split("\\r\\n",_tmpfile);
if (anywheresoftware.b4a.keywords.Common.False==_allfiles[(int) (0)].toLowerCase().contains(".png")) { 
_fx.Msgbox2(_frmstyleeditor,"You can only drop PNG files"+"\n"+"as a Decorator.","Incorrect File Type","OK","","",anywheresoftware.b4j.objects.JFX.MSGBOX_ERROR);
if (true) return "";
 };
// A new decorator is stored under the temporary id -1 until it is saved
_currentdecorator = (int) (-1);
_tmpimage = new ImageViewWrapper.ImageWrapper();
// The image is loaded at full size with no 800 pixel bound, unlike the style drops.
_tmpimage = _fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_allfiles[(int) (0)]),anywheresoftware.b4a.keywords.Common.File.GetName(_allfiles[(int) (0)]));
_tobytes = new byte[(int) (0)];
;
_tobytes = _graphics._createsqliteblob(_tmpimage);
// The new row starts with the title 'Object', position 50,50 and size 100 by 100. As in the preset
// handler, an earlier unsaved -1 decorator is removed first.
_sqlfiles.ExecNonQuery("DELETE FROM decorators WHERE _id=-1");
_sqlfiles.ExecNonQuery2("INSERT INTO decorators (_id,title,xpos,ypos,width,height,main_image) VALUES (?,'Object',50,50,100,100,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentdecorator),(Object)(_tobytes)}));
_filldecoratoreditor();
_panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _listdecoratorlist_dragover (DragDrop.DragEventWrapper _d) throws Exception{
String _tmpfile = "";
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
// Drawn once the controls hold the opened advert's text, effect and fade.
_redrawmainimage();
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
_filldecoratorlist();
_mainform.setTitle("FaceBook Adverts Builder");
_workingfilename = "";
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
// Cleared after the controls are reset, since their change events mark the work as changed.
_workchanged = anywheresoftware.b4a.keywords.Common.False;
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

/*
 * Holds the shared state of an advert editor and the handlers for its menus and controls. Static
 * fields hold the forms, controls, two database connections and editing flags. _process_globals
 * creates all of them with default values, and initializeProcessGlobals runs it once along with
 * the setup of four other modules. Saving writes the text, effect and fade settings into row 1 of
 * the design table through _sqlfiles, then copies the working database file to the chosen .fba
 * path and updates the window title. Several menu actions only call the matching button handler,
 * so the menu item and the button run the same code.
 */
/**
 * Every member is static, so all handlers and the running window read and write one shared set of
 * state.
 */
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
_frmstylelist.ShowAndWait();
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
_frmstylelist = new Form();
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

/*
 * Builds a preview picture from two SQL databases and the current state of the form's controls,
 * and stores simple key/value settings. _redrawmainimage does most of the work in a fixed order:
 * it takes the base image and style from the design and style tables, applies the chosen effect,
 * fade colour, overlay and splash images, three text blocks and the decorator images, then shows a
 * snapshot at three-quarter size. The radio-button handlers only start a rebuild, and the aspect
 * buttons first resize the style preview boxes through _resizeaspectboxes. All state lives in
 * static fields that the startup code must fill before any handler runs, including both SQL
 * connections, the lookup arrays and the _jome object that _saveasjpeg uses.
 */
/**
 * Writes one setting to the globals table by item name, checking whether the item already exists
 * so that each item keeps one row, and always returns an empty string.
 */
public static String _putglobal(String _item,Object _value) throws Exception{
String _property;
_property = _sqlmain.ExecQuerySingleResult2("SELECT property FROM globals WHERE item=?",Common.ArrayToList(new Object[]{(Object)(_item)}));
// update the existing entry, otherwise insert a new one
if (_property!= null) { 
_sqlmain.ExecNonQuery2("UPDATE globals SET property=? WHERE  item=?",Common.ArrayToList(new Object[]{_value,(Object)(_item)}));
 }else {
_sqlmain.ExecNonQuery2("INSERT INTO globals (item, property) VALUES (?,?)",Common.ArrayToList(new Object[]{(Object)(_item),_value}));
 };
return "";
}
/**
 * Every alignment and font radio handler only rebuilds the preview and ignores _selected, so the
 * rebuild runs on both selection and deselection events.
 */
public static String  _radcontentalign1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentalign2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentalign3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentfont1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentfont2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentfont3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radcontentfont4_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
/**
 * The aspect handlers pass their own aspect index (1 to 5) to _resizeaspectboxes before
 * rebuilding, so the style boxes match the new aspect.
 */
public static String  _radstyleaspect1_selectedchange(boolean _selected) throws Exception{
_resizeaspectboxes(1);
_buildpreviewimage();
return "";
}
public static String  _radstyleaspect2_selectedchange(boolean _selected) throws Exception{
_resizeaspectboxes(2);
_buildpreviewimage();
return "";
}
public static String  _radstyleaspect3_selectedchange(boolean _selected) throws Exception{
_resizeaspectboxes(3);
_buildpreviewimage();
return "";
}
public static String  _radstyleaspect4_selectedchange(boolean _selected) throws Exception{
_resizeaspectboxes(4);
_buildpreviewimage();
return "";
}
public static String  _radstyleaspect5_selectedchange(boolean _selected) throws Exception{
_resizeaspectboxes(5);
_buildpreviewimage();
return "";
}
public static String  _radsubalign1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubalign2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubalign3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubfont1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubfont2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubfont3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radsubfont4_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlealign1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlealign2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlealign3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlefont1_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlefont2_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlefont3_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
public static String  _radtitlefont4_selectedchange(boolean _selected) throws Exception{
_buildpreviewimage();
return "";
}
/**
 * Draws the composed picture onto a fresh canvas in layers: base image with effect, fade
 * rectangle, overlay, splash, title, tagline, commentary, then decorators. Each later layer paints
 * over the earlier ones. The canvas size comes from the aspect of the style chosen in design row
 * 1.
 */
public static String  _redrawmainimage() throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _designrs = null;
byte[] _blob = null;
int _aspect = 0;
int _imageheight = 0;
int _imagewidth = 0;
anywheresoftware.b4j.objects.CanvasWrapper _canvas = null;
ImageViewWrapper.ImageWrapper _ins = null;
B4XViewWrapper.B4XBitmapWrapper _ins2 = null;
int _selectedeffect = 0;
anywheresoftware.b4j.objects.JFX.PaintWrapper _bodypaint = null;
anywheresoftware.b4j.objects.JFX.PaintWrapper _highlightpaint = null;
String _title = "";
String _tagline = "";
String _commentary = "";
int _x = 0;
int _y = 0;
int _size = 0;
int _align = 0;
int[] _colors = null;
int _alpha = 0;
int _id = 0;
ImageViewWrapper.ImageWrapper _decorimage = null;
int _drawwidth = 0;
int _drawheight = 0;

_canvas = new anywheresoftware.b4j.objects.CanvasWrapper();
// Only the design row with _id 1 is read; when it is missing, _aspect stays 0 and the canvas is
// never initialized or sized.
_rs = _sqlfiles.ExecQuery("SELECT * FROM design WHERE _id=1");
if (_rs.NextRow()) {
_blob = _rs.GetBlob("main_image");
// A _style of -1 or lower means no style is chosen, and aspect 1 is used. Otherwise the aspect
// text is parsed as a double before the int cast, so a stored value such as "2.0" still gives 2.
if (_rs.GetInt("_style")>-1) { 
_aspect = (int)(Double.parseDouble(_sqlmain.ExecQuerySingleResult2("SELECT aspect FROM style WHERE _id=?",Common.ArrayToList(new Object[]{(Object)(_rs.GetInt("_style"))}))));
 }else {
_aspect = 1;
 };
_imageheight = _aspectheights[_aspect];
_imagewidth = _aspectwidths[_aspect];
_canvas.Initialize(ba,"");
_canvas.SetSize(_imagewidth,_imageheight);
if (_blob!= null) { 
// The base image is optional. Without a main_image blob the canvas keeps its empty background, and
// the fade and later layers are drawn on it.
_ins = _graphics._readsqliteblob(_blob);
_selectedeffect = _combomaineffect.getSelectedIndex();
Common.LogImpl("33276818",BA.NumberToString(_selectedeffect),0);
// The effect follows the combo's selected index: 1 blur, 2 blur applied twice, 3 greyscale, 4
// pixelate with 10, 5 quantize, 6 and 7 parabola with 0 and 1. Index 0 or any other value falls
// through to the unchanged image.
switch (_selectedeffect) {
case 1: {
_ins2 = _effects._blur((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()));
 break; }
case 2: {
_ins2 = _effects._blur(_effects._blur((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject())));
 break; }
case 3: {
_ins2 = _effects._greyscale((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()));
 break; }
case 4: {
_ins2 = _effects._pixelate((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()),10);
 break; }
case 5: {
_ins2 = _bitmapextraeffects._quantize((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()));
 break; }
case 6: {
_ins2 = _bitmapextraeffects._parabola((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()),0);
 break; }
case 7: {
_ins2 = _bitmapextraeffects._parabola((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject()),1);
 break; }
default: {
// no effect: use the image unchanged
_ins2 = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Image) _ins.getObject());
 break; }
}
;
// The processed image is resized to the exact canvas size and drawn at the origin, so it fills the
// canvas whatever its own proportions.
_canvas.DrawImage(_graphics._resizeimage3((ImageViewWrapper.ImageWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper.ImageWrapper(), (Image) _ins2.getObject()),_imagewidth,_imageheight).getObject(),(double) (0),(double) (0),(double) (_imagewidth),(double) (_imageheight));
 };
 };
// A fade of zero draws no rectangle at all. Any positive value tints the whole canvas with the
// picked colour.
if (_percentmainfade.getValue()>0) { 
// Only entries 1 to 3 of the _getargb result are used, as the red, green and blue arguments of
// ARGB. The alpha comes from the slider, so a value of 40 gives 100.
_colors = _getargb(_fx.Colors.To32Bit(_colormainfade.getSelectedColor()));
// fade percentage scaled to an alpha value
_alpha = (int) (_percentmainfade.getValue()*2.5);
_canvas.DrawRect((double) (0),(double) (0),(double) (_imagewidth),(double) (_imageheight),_fx.Colors.ARGB(_alpha,_colors[1],_colors[2],_colors[3]),Common.True,(double) (0));
 };
// The argument reads _style from the design row before _rs is replaced, so the style query uses
// the design's chosen style id; the design cursor is closed after that.
_designrs = _rs;
_rs = _sqlmain.ExecQuery2("SELECT * FROM style WHERE _id=?",Common.ArrayToList(new Object[]{(Object)(_rs.GetInt("_style"))}));
_designrs.Close();
if (_rs.NextRow()) {
// Overlay and splash are each optional and are stretched over the full canvas. The splash is drawn
// second, so it covers the overlay.
_blob = _rs.GetBlob("overlay");
if (_blob!= null) { 
_canvas.DrawImage((_graphics._readsqliteblob(_blob).getObject()),(double) (0),(double) (0),(double) (_imagewidth),(double) (_imageheight));
 };
_blob = _rs.GetBlob("splash");
if (_blob!= null) { 
_canvas.DrawImage((_graphics._readsqliteblob(_blob).getObject()),(double) (0),(double) (0),(double) (_imagewidth),(double) (_imageheight));
 };
// The title is painted with the style's textcolor, while the tagline and the commentary both use
// highcolor.
_bodypaint = (anywheresoftware.b4j.objects.JFX.PaintWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.From32Bit(_rs.GetInt("textcolor"))));
_highlightpaint = (anywheresoftware.b4j.objects.JFX.PaintWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.From32Bit(_rs.GetInt("highcolor"))));
_title = _textmaintitle.getText();
_tagline = _textmaintagline.getText();
_commentary = _textmaincommentary.getText();
// The title position is the stored style coordinate times the scale for the current aspect, and
// its size is used as stored, without scaling.
_x = (int) (_rs.GetInt("titlex")*_scalex[_aspect]);
_y = (int) (_rs.GetInt("titley")*_scaley[_aspect]);
_size = _rs.GetInt("titlesize");
_align = _rs.GetInt("titlealign");
// Font codes: 1 is regular Times New Roman, 2 is bold Times New Roman, 3 is regular Arial and 4 is
// bold Arial, none italic. Any other code draws no title. The same codes apply to the tagline and
// the commentary.
if (_rs.GetInt("main_font")==1) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_bodypaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==2) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_bodypaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==3) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_bodypaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==4) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_bodypaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
// The tagline repeats the title step with the subtitle columns, subalign and sub_font.
_x = (int) (_rs.GetInt("subtitlex")*_scalex[_aspect]);
_y = (int) (_rs.GetInt("subtitley")*_scaley[_aspect]);
_size = _rs.GetInt("subtitlesize");
_align = _rs.GetInt("subalign");
if (_rs.GetInt("sub_font")==1) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==2) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==3) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==4) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
// The commentary repeats the same step with the content columns and content_font.
_x = (int) (_rs.GetInt("contentx")*_scalex[_aspect]);
_y = (int) (_rs.GetInt("contenty")*_scaley[_aspect]);
_size = _rs.GetInt("contentsize");
_align = _rs.GetInt("contentalign");
if (_rs.GetInt("content_font")==1) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==2) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==3) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==4) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_highlightpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
 };
_rs.Close();
// Decorators are drawn in ascending _id order, so a higher _id lands on top of lower ones where
// they overlap.
_rs = _sqlfiles.ExecQuery("SELECT * FROM decorators ORDER BY _id ASC");
while (_rs.NextRow()) {
_id = _rs.GetInt("_id");
// the decorator being edited follows the sliders instead of its stored position
if (_panedecorators.getVisible()==Common.True && _currentdecorator==_id) { 
_x = (int) (_slidedecoratoracross.getValue()*_scalex[_aspect]);
_y = (int) (_slidedecoratordown.getValue()*_scaley[_aspect]);
_size = (int) (_slidedecoratorscale.getValue());
 }else {
_x = (int) (_rs.GetInt("xpos")*_scalex[_aspect]);
_y = (int) (_rs.GetInt("ypos")*_scaley[_aspect]);
_size = _rs.GetInt("width");
 };
_blob = _rs.GetBlob("main_image");
if (_blob!= null) { 
_decorimage = _graphics._readsqliteblob(_blob);
// The size is a percentage of the decorator image's own size; for example, a 200 by 100 image at
// size 50 is drawn at 100 by 50.
_drawwidth = (int) (_decorimage.getWidth()*(_size/(double)100));
_drawheight = (int) (_decorimage.getHeight()*(_size/(double)100));
// The decorator is centred on the scaled point. In the 100 by 50 example at (300, 200), its
// top-left corner is at (250, 175).
_canvas.DrawImage(_decorimage.getObject(),_x-_drawwidth/(double)2,_y-_drawheight/(double)2,(double) (_drawwidth),(double) (_drawheight));
 };
 }
;
// The view shows the canvas at three-quarter size. An 800-pixel-wide canvas appears 600 wide.
_imagemainimage.setWidth(_imagewidth*(3/(double)4));
_imagemainimage.setHeight(_imageheight*(3/(double)4));
// The view is centred on the point (310, 337) of its parent. For a 600-wide view, the left edge is
// 310 minus 300, which is 10.
_imagemainimage.setLeft(310-_imagemainimage.getWidth()/(double)2);
_imagemainimage.setTop(337-_imagemainimage.getHeight()/(double)2);
// The snapshot is taken only after all layers are drawn, so the view receives the finished
// composition.
_imagemainimage.SetImage(_canvas.Snapshot().getObject());
return "";
}
/**
 * Sizes and positions the style preview and the two target views from the width and height tables
 * for the given aspect index, without redrawing any image.
 */
public static String  _resizeaspectboxes(int _aspect) throws Exception{
int _imageheight = 0;
int _imagewidth = 0;

_imageheight = _aspectheights[_aspect];
_imagewidth = _aspectwidths[_aspect];
// The preview is half the aspect size and centred on (210, 210). For 800 by 600, it is 400 by 300,
// with its left at 10 and its top at 60.
_imgstylepreview.setWidth(_imagewidth/(double)2);
_imgstylepreview.setHeight(_imageheight/(double)2);
_imgstylepreview.setLeft(210-(_imagewidth/(double)4));
_imgstylepreview.setTop(210-(_imageheight/(double)4));
// The overlay and splash targets are a quarter of the aspect size, centred on (110, 520) and (310,
// 520), so they sit side by side below the preview.
_imgstyleoverlaytarget.setWidth(_imagewidth/(double)4);
_imgstyleoverlaytarget.setHeight(_imageheight/(double)4);
_imgstyleoverlaytarget.setLeft(110-(_imagewidth/(double)8));
_imgstyleoverlaytarget.setTop(520-(_imageheight/(double)8));
_imgstylesplashtarget.setWidth(_imagewidth/(double)4);
_imgstylesplashtarget.setHeight(_imageheight/(double)4);
_imgstylesplashtarget.setLeft(310-(_imagewidth/(double)8));
_imgstylesplashtarget.setTop(520-(_imageheight/(double)8));
return "";
}
/**
 * Writes the image to the given folder and file as a JPEG by calling saveImageAsJPEG on _jome,
 * which must be initialized before this runs. The quality value is passed through unchanged.
 */
public static String  _saveasjpeg(String _dir,String _fileName,ImageViewWrapper.ImageWrapper _image,int _quality) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

// The False argument opens the file without append, so an existing file of that name is
// overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_fileName,anywheresoftware.b4a.keywords.Common.False);
// The image, the underlying Java stream and the quality are passed in this order. The stream is
// closed only after the call returns or fails, so all of the written data reaches the file.
try {
_jome.RunMethod("saveImageAsJPEG",new Object[]{(Object)(_image.getObject()),_out.getObject(),(Object)(_quality)});
} finally {
_out.Close();
}
return "";
}

/*
 * Holds the application's shared state and event handlers as static members on a JavaFX
 * Application. At startup the SQLite database in the app data folder is opened or created, its
 * tables are made and the stored version string is migrated step by step. Image views and a list
 * are registered as drag targets. Slider and text events trigger redraws of the main or style
 * preview image, with text edits ignored while loading and otherwise flagging unsaved work. A
 * helper encodes a JavaFX image as JPEG at a chosen quality.
 */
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
        try {
            out.write(null, new IIOImage(bufferedImage, null, null), iwparam);

            // Flushes buffered bytes to the stream before the writer and image stream are released.
            ios.flush();
        } finally {
            out.dispose();
            ios.close();
        }
    }


}
