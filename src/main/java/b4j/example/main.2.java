/*
 * Drives a JavaFX editor that builds an advert picture: it renders a style preview from the style
 * table in _sqlmain, keeps a list of decorators as rows in _sqlfiles, and exports the main image
 * as JPEG, PNG or PDF, or copies it to the clipboard. The handlers share static state:
 * _currentdecorator names the decorator row being edited, with -1 marking one not yet saved, and
 * _decoratoridents maps 1-based list positions to decorator ids. Each decorator handler first
 * changes rows in _sqlfiles. It then calls _filldecoratorlist, and _redrawmainimage when the
 * picture changes, so that the list and the image follow the database.
 */
package b4j.example;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.ListViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;
import javafx.scene.text.TextAlignment;
import uk.co.martinpearman.b4j.pdfjet.ImageWrapper;

public class main extends Application {
    /**
     * Shared runtime context for this class; _buildpreviewimage passes it when initialising its
     * canvas.
     */
    public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
    static public JFX _fx;
    static public SQL _sqlmain;
    static public SQL _sqlfiles;
    static public Form _mainform;
    static public Form _frmdecoratorlibrary;
    /**
     * Set to true once a decorator edit is saved with Done, so other code can tell that the work
     * has unsaved changes.
     */
    static public boolean _workchanged;
    static public int _currentstyle;
    /**
     * Path of the image to preview styles on; an empty string means none is chosen, and the
     * bundled target image is used instead.
     */
    static public String _previewsource;
    /**
     * Id of the decorator row the editor pane works on; -1 is the id of a row that has not been
     * saved yet.
     */
    static public int _currentdecorator;
    /**
     * Canvas width and height in pixels for each aspect option, indexed 1 to 5 by
     * _buildpreviewimage, so each array needs at least six entries.
     */
    static public int[] _aspectwidths;
    static public int[] _aspectheights;
    /**
     * Factors that turn the style slider values into canvas pixel positions, also indexed by
     * aspect 1 to 5.
     */
    static public int[] _scalex;
    static public int[] _scaley;
    /**
     * Maps a decorator list index plus one to that decorator's _id, so the item at index 0 is
     * looked up with key 1.
     */
    static public Map _decoratoridents;
    static public ImageViewWrapper _imagemainimage;
    static public ListViewWrapper _listdecoratorlist;
    static public SliderWrapper _slidedecoratordown;
    static public SliderWrapper _slidedecoratoracross;
    static public SliderWrapper _slidedecoratorscale;
    static public PaneWrapper.AnchorPaneWrapper _panedecorators;
    static public ImageViewWrapper _imgdecoratorimage;
    static public TextInputControlWrapper.TextFieldWrapper _txtdecoratortitle;
    static public ImageViewWrapper _imgstylepreview;
    static public ColorPickerWrapper _coloursplashbody;
    static public ColorPickerWrapper _colorsplashhighlight;
    static public ButtonWrapper.RadioButtonWrapper _radcontentalign1;
    static public ButtonWrapper.RadioButtonWrapper _radcontentalign2;
    static public ButtonWrapper.RadioButtonWrapper _radsubalign1;
    static public ButtonWrapper.RadioButtonWrapper _radsubalign2;
    static public ButtonWrapper.RadioButtonWrapper _radtitlealign1;
    static public ButtonWrapper.RadioButtonWrapper _radtitlealign2;
    static public ButtonWrapper.RadioButtonWrapper _radstyleaspect1;
    static public ButtonWrapper.RadioButtonWrapper _radstyleaspect2;
    static public ButtonWrapper.RadioButtonWrapper _radstyleaspect3;
    static public ButtonWrapper.RadioButtonWrapper _radstyleaspect4;
    static public ButtonWrapper.RadioButtonWrapper _radstyleaspect5;
    static public SliderWrapper _slidestyletitlevertical;
    static public SliderWrapper _slidestyletitlehoriz;
    static public SliderWrapper _slidestyletitlesize;
    static public SliderWrapper _slidestylesubveritcal;
    static public SliderWrapper _slidestylesubhoriz;
    static public SliderWrapper _slidestylesubsize;
    static public SliderWrapper _slidestylecontentvertical;
    static public SliderWrapper _slidestylecontenthoriz;
    static public SliderWrapper _slidestylecontentsize;
    static public ButtonWrapper.RadioButtonWrapper _radtitlefont1;
    static public ButtonWrapper.RadioButtonWrapper _radtitlefont2;
    static public ButtonWrapper.RadioButtonWrapper _radtitlefont3;
    static public ButtonWrapper.RadioButtonWrapper _radtitlefont4;
    static public ButtonWrapper.RadioButtonWrapper _radsubfont1;
    static public ButtonWrapper.RadioButtonWrapper _radsubfont2;
    static public ButtonWrapper.RadioButtonWrapper _radsubfont3;
    static public ButtonWrapper.RadioButtonWrapper _radsubfont4;
    static public ButtonWrapper.RadioButtonWrapper _radcontentfont1;
    static public ButtonWrapper.RadioButtonWrapper _radcontentfont2;
    static public ButtonWrapper.RadioButtonWrapper _radcontentfont3;
    static public ButtonWrapper.RadioButtonWrapper _radcontentfont4;
    static public graphics _graphics;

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
     * stored row untouched, and the main image is not redrawn.
     */
    public static String  _butdecoratorcancel_click() throws Exception{
        // a decorator that was never saved still has the temporary id -1
        if (_currentdecorator==-1) { 
            _sqlfiles.ExecNonQuery("DELETE FROM decorators WHERE _id=-1");};
        _filldecoratorlist();
        _panedecorators.setVisible(anywheresoftware.b4a.keywords.Common.False);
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
            // COUNT gives 4 and the new id becomes 5. The query result comes back as text, hence
            // the parse.
            _currentdecorator = (int) (Double.parseDouble(_sqlfiles.ExecQuerySingleResult("SELECT COUNT(_id) FROM decorators"))+1);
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
            _img.WriteToStream((java.io.OutputStream)(_out.getObject()));
            // The stream is closed only on the success path; an exception from WriteToStream
            // leaves it open.
            _out.Close();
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
}
