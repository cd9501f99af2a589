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
package b4j.example;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.ColorPickerWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.SliderWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

import javafx.application.Application;
import javafx.scene.image.Image;
import javafx.scene.text.TextAlignment;

public class main extends Application {

	public static BA ba = new FxBA("b4j.example","b4j.example.main",null);
	public static JFX _fx;
	public static SQL _sqlmain;
	public static SQL _sqlfiles;
	public static JavaObject _jome;
	public static bitmapcreatoreffects _effects;
	/**
	 * Holds the _id of the decorators row that follows the three sliders instead of its stored
	 * position, but only while _panedecorators is visible.
	 */
	public static int _currentdecorator;
	/**
	 * Indexed by the stored alignment codes and turned into a TextAlignment by name, so every
	 * entry must be the exact name of a TextAlignment constant.
	 */
	public static String[] _alignments;
	/**
	 * Indexed by the aspect value from the style table or an aspect radio button, together with
	 * _aspectheights, giving the canvas size for that aspect.
	 */
	public static int[] _aspectwidths;
	public static int[] _aspectheights;
	/**
	 * Whole-number multipliers, indexed by aspect, that turn stored or slider coordinates into
	 * canvas pixels; for example, a stored titlex of 100 with a _scalex entry of 2 puts the title
	 * at x 200.
	 */
	public static int[] _scalex;
	public static int[] _scaley;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintitle;
	public static TextInputControlWrapper.TextAreaWrapper _textmaintagline;
	public static TextInputControlWrapper.TextAreaWrapper _textmaincommentary;
	public static ImageViewWrapper _imagemainimage;
	public static ComboBoxWrapper _combomaineffect;
	public static SliderWrapper _percentmainfade;
	public static ColorPickerWrapper _colormainfade;
	public static SliderWrapper _slidedecoratordown;
	public static SliderWrapper _slidedecoratoracross;
	public static SliderWrapper _slidedecoratorscale;
	public static PaneWrapper.AnchorPaneWrapper _panedecorators;
	public static ImageViewWrapper _imgstylepreview;
	public static ImageViewWrapper _imgstyleoverlaytarget;
	public static ImageViewWrapper _imgstylesplashtarget;
	public static graphics _graphics;
	public static bitmapextraeffects _bitmapextraeffects;
/**
 * Writes one setting to the globals table by item name, checking whether the item already exists
 * so that each item keeps one row, and always returns an empty string.
 */
public static String _putglobal(String _item,Object _value) throws Exception{
String _manifest;
_manifest = _sqlmain.ExecQuerySingleResult2("SELECT property FROM globals WHERE item=?",Common.ArrayToList(new Object[]{(Object)(_item)}));
// update the existing entry, otherwise insert a new one
if (_manifest!= null) { 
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
byte[] _blob = null;
int _aspect = 0;
int _imageheight = 0;
int _imagewidth = 0;
anywheresoftware.b4j.objects.CanvasWrapper _canvas = null;
ImageViewWrapper.ImageWrapper _ins = null;
B4XViewWrapper.B4XBitmapWrapper _ins2 = null;
int _selectedeffect = 0;
anywheresoftware.b4j.objects.JFX.PaintWrapper _tagpaint = null;
anywheresoftware.b4j.objects.JFX.PaintWrapper _forepaint = null;
String _title = "";
String _tagline = "";
String _commentary = "";
int _x = 0;
int _y2 = 0;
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
// the design's chosen style id.
_rs = _sqlmain.ExecQuery2("SELECT * FROM style WHERE _id=?",Common.ArrayToList(new Object[]{(Object)(_rs.GetInt("_style"))}));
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
_tagpaint = (anywheresoftware.b4j.objects.JFX.PaintWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.From32Bit(_rs.GetInt("textcolor"))));
_forepaint = (anywheresoftware.b4j.objects.JFX.PaintWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.PaintWrapper(), (javafx.scene.paint.Paint)(_fx.Colors.From32Bit(_rs.GetInt("highcolor"))));
_title = _textmaintitle.getText();
_tagline = _textmaintagline.getText();
_commentary = _textmaincommentary.getText();
// The title position is the stored style coordinate times the scale for the current aspect, and
// its size is used as stored, without scaling.
_x = (int) (_rs.GetInt("titlex")*_scalex[_aspect]);
_y2 = (int) (_rs.GetInt("titley")*_scaley[_aspect]);
_size = _rs.GetInt("titlesize");
_align = _rs.GetInt("titlealign");
// Font codes: 1 is regular Times New Roman, 2 is bold Times New Roman, 3 is regular Arial and 4 is
// bold Arial, none italic. Any other code draws no title. The same codes apply to the tagline and
// the commentary.
if (_rs.GetInt("main_font")==1) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_tagpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==2) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_tagpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==3) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_tagpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("main_font")==4) { 
_canvas.DrawText(_title,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_tagpaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
// The tagline repeats the title step with the subtitle columns, subalign and sub_font.
_x = (int) (_rs.GetInt("subtitlex")*_scalex[_aspect]);
_y2 = (int) (_rs.GetInt("subtitley")*_scaley[_aspect]);
_size = _rs.GetInt("subtitlesize");
_align = _rs.GetInt("subalign");
if (_rs.GetInt("sub_font")==1) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==2) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==3) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("sub_font")==4) { 
_canvas.DrawText(_tagline,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
// The commentary repeats the same step with the content columns and content_font.
_x = (int) (_rs.GetInt("contentx")*_scalex[_aspect]);
_y2 = (int) (_rs.GetInt("contenty")*_scaley[_aspect]);
_size = _rs.GetInt("contentsize");
_align = _rs.GetInt("contentalign");
if (_rs.GetInt("content_font")==1) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==2) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Times New Roman",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==3) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.False,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
if (_rs.GetInt("content_font")==4) { 
_canvas.DrawText(_commentary,(double) (_x),(double) (_y2),(javafx.scene.text.Font)(_fx.CreateFont("Arial",(double) (_size),Common.True,Common.False).getObject()),(javafx.scene.paint.Paint)(_forepaint.getObject()),(javafx.scene.text.TextAlignment)(BA.getEnumFromString(javafx.scene.text.TextAlignment.class,_alignments[_align])));};
 };
// Decorators are drawn in ascending _id order, so a higher _id lands on top of lower ones where
// they overlap.
_rs = _sqlfiles.ExecQuery("SELECT * FROM decorators ORDER BY _id ASC");
while (_rs.NextRow()) {
_id = _rs.GetInt("_id");
// the decorator being edited follows the sliders instead of its stored position
if (_panedecorators.getVisible()==Common.True && _currentdecorator==_id) { 
_x = (int) (_slidedecoratoracross.getValue()*_scalex[_aspect]);
_y2 = (int) (_slidedecoratordown.getValue()*_scaley[_aspect]);
_size = (int) (_slidedecoratorscale.getValue());
 }else {
_x = (int) (_rs.GetInt("xpos")*_scalex[_aspect]);
_y2 = (int) (_rs.GetInt("ypos")*_scaley[_aspect]);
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
_canvas.DrawImage(_decorimage.getObject(),_x-_drawwidth/(double)2,_y2-_drawheight/(double)2,(double) (_drawwidth),(double) (_drawheight));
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
// closed only after the call returns, so all of the written data reaches the file.
_jome.RunMethod("saveImageAsJPEG",new Object[]{(Object)(_image.getObject()),_out.getObject(),(Object)(_quality)});
_out.Close();
return "";
}
}
