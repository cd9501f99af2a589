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
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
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
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TableViewWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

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
    public static JFX _fx = null;
    public static SQL _sqlmain = null;
    public static SQL _sqlfiles = null;
    public static DragDrop _dragdrop = null;
    public static JavaObject _jome = null;
    public static bitmapcreatoreffects _effects = null;
    public static Constants _pdfjetconstants1 = null;
    public static PDFWrapper _pdfjetpdf1 = null;
    public static Form _mainform = null;
    public static Form _frmsttylelist = null;
    public static Form _frmstyleeditor = null;
    public static Form _frmaboutbox = null;
    public static Form _frmdecoratorlibrary = null;
    /**
     * Starts as an empty string.
     */
    public static String _workingfilename = "";
    public static boolean _workchanged = false;
    public static int _currentstyle = 0;
    public static String _previewsource = "";
    public static int _currentdecorator = 0;
    public static String _currentpdf = "";
    public static boolean _insideloading = false;
    public static String[] _alignments = null;
    public static String[] _aspectnames = null;
    public static int[] _aspectwidths = null;
    public static int[] _aspectheights = null;
    public static String[] _presetnames = null;
    public static int[] _scalex = null;
    public static int[] _scaley = null;
    /**
     * Forward and reverse maps come in pairs; _appstart calls Initialize on all four before
     * FillStylesLists and FillDecoratorList run.
     */
    public static Map _styleidents = null;
    public static Map _styleidentsreverse = null;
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
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radcontentalign3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radsubalign3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radtitlealign3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect1 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect2 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect3 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect4 = null;
    public static ButtonWrapper.RadioButtonWrapper _radstyleaspect5 = null;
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
}
