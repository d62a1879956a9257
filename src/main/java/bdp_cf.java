/*
 * Sets up a scripted frame: init sets the size and source URL, then runs the setup steps while
 * this frame is pushed on the ScriptRunTime stack, and finally attaches a compiled script to its
 * scope. The script text is assembled once in a static initializer, compiled on the first init
 * into a shared static Script, and reused by later instances. The embedded script reads and writes
 * an XML document and creates a bean chosen by the tip value. Loading, saving, file naming and
 * post-init are handed to script functions on that bean. main starts the class standalone through
 * UIRunTime.
 */
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import org.mozilla.javascript.Script;

public class bdp_cf extends MDIChildFrameWrapper {
  /**
   * Stays null until compileScript stores a result. Once set, all instances share it and it is not
   * compiled again.
   */
  static Script staticUIScript = null;

  public void doInitthis() throws Exception {
    // The size is given as text and parsed by setPropertyAsText. The embedded script later gives
    // its bean the bounds 0,0,700,960 inside this frame.
    setPropertyAsText("size", "730,960");
  }

  public void init() throws Exception {
    // The wrapper's own initialization runs first, before the URL or script state is touched.
    super.init();
    setURL(ScriptRunTime.urlFromString("file:/C:/ebyn/bdp_cf.xml"));
    // Pushing this frame makes it the current element for the steps below. The matching popSE sits
    // in finally so the stack stays balanced even if a step throws.
    ScriptRunTime.pushSE(this);
    try {
      doInitthis();
      makeTabOrder();
      // The frame is marked inited before the script is compiled and attached, so initScript runs
      // against a fully set-up wrapper.
      setInited();
      compileScript();
      initScript();
    } finally {
      ScriptRunTime.popSE();
    }
  }

  static void compileScript() throws Exception {
    // The null check means only the first init pays for compilation. After that, every instance
    // reuses the same Script.
    if (staticUIScript == null) {
      staticUIScript = ScriptRunTime.compileScript(scriptCode, "bdp_cf");
    }
  }

  void initScript() throws Exception {
    // If compilation left no script, the frame keeps working without one and no error is raised
    // here.
    if (staticUIScript != null) ScriptRunTime.initScript(this, scope, staticUIScript);
  }

  public static void main(String[] args) throws Exception {
    // The class is resolved by name and passed to the runtime, which runs it outside a host frame.
    UIRunTime.runAsStandAlone(classForName("bdp_cf"), args);
  }

  void makeTabOrder() {
    // The returned policy is discarded.
    getFocusControlPolicy();
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError, so
      // callers such as main need no catch for it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Declared before the static block, so its null initializer runs first and the block's
   * assignment is the value that remains.
   */
  public static String scriptCode = null;

  /**
   * Holds the script text while it is built. scriptCode is a String snapshot taken once in the
   * static block, so later appends here do not change what gets compiled.
   */
  static public StringBuffer scriptCodeSB = new StringBuffer();

  static {
    // The script creates its child window in initialUpdate for a new document. For an opened one,
    // readDocument does this instead: it parses the stream, requires a non-empty kodVer attribute,
    // then loads the genel and ozel parts into the bean. writeDocument emits ISO-8859-9 XML whose
    // schema name is tip plus .xsd. getBeyannameFileName prefers tcKimlikNo over vergiNo. For
    // example, with vdKodu A, number N, subeKodu S, donem D and code K it gives
    // beyannameler/N/A_N_S_D_K.xml. With no subeKodu it gives beyannameler/N/A_N_K_D.xml, with K
    // and D swapped.
    scriptCodeSB.append("// metodlara ulasimin hizli olmasi icin&#10;var u = Packages.com.cs.util.XMLUtils;&#10;var cnv = u.getChildNodeValue;&#10;var av  = u.getAttributeValue;&#10;var cwc = Packages.com.cs.uid.renderer.java.components.ComponentWrapper;&#10;&#10;var EMPTY_ARRAY = new Array(0);&#10;&#10;var bdpp = Packages.tr.gov.ggm.vedop2.ebyn.bdp;&#10;var ebc = bdpp.EntityBag;&#10;var eb;&#10;&#10;var tip; // bu beyanname instance inin kod ve versiyonu&#10;var beyannameKodu; // bu beyanname instance inin kodu&#10;var bean; // bu beyanname instance inin icindeki bean instance i&#10;&#10;var loaded = false; // beyanname open la acilmadi, new la yaratildi&#10;&#10;var initialized = false;&#10;&#10;function initialUpdate()&#10;{&#10;\tif (!loaded)&#10;\t{&#10;\t\ttip = mainFrame.yeniBeyannameTipi;&#10;\t\tinitChildWnd();&#10;\t}&#10;\telse&#10;\t{&#10;\t\t// readDocument ta init edildi&#10;\t}&#10;\t&#10;\t// gmsi de damga vergisi bulunamadi hatasini bean in cwc.create ten cagrilan this_init &#10;\t// icinden veremiyoruz, cunku daha parent ina eklenmemis olmuyor ve ekrana gmsi beyannamesi&#10;\t// gorunmuyor msgbox ardinda yesil bir alan gorunuyor (bos panel).&#10;\t// bunun icin bu gibi mesajlari vermek icin post init fonksiyonunu uydurdum.&#10;\t// bu methoda geldigimizde parent a eklenmis oluyor bean.&#10;\t// Mert 24.01.2005&#10;\t// initChildWnd dan buraya alindi, load edince kurumlar bey de bilanco tablolarinin&#10;\t// ilk satirlari secili gelmiyordu.&#10;\t// Mert 18.03.2005&#10;\t&#10;\texecutePostInit(bean);&#10;}&#10;&#10;function updateData()&#10;{&#10;\t// called before document saved to determine if document is valid.&#10;\t// return true if all data is valid.&#10;\t// return false if UI have invalid data (for example, incomplete 'Vergi No' data).&#10;&#10;\t// kontrol metodu mainFrame tarafindan cagriliyor&#10;\t// bu yuzden kontrolu burada cagirmayalim&#10;\treturn true;&#10;}&#10;&#10;function readDocument(is)&#10;{&#10;\t// called when document to be read. (ie, when opening a file)&#10;\t// is : InputStream to be read from.&#10;&#10;\tloaded = true;&#10;&#10;\tvar doc;&#10;\ttry&#10;\t{&#10;\t\tdoc = u.readDocument(is);&#10;\t}&#10;\tcatch (e)&#10;\t{&#10;\t\te.printStackTrace();&#10;\t\tif (java.lang.Class.forName('org.xml.sax.SAXException').isAssignableFrom(e.getClass()))&#10;\t\t  throw &#34;Beyanname dosyas\u0131 ge\u00e7erli de\u011fil : &#34; + e.message;&#10;\t\tthrow &#34;Beyanname dosyas\u0131n\u0131 y\u00fcklerken bir hata olu\u015ftu : &#34; + e.message;&#10;\t}&#10;\troot = doc.getDocumentElement();&#10;&#10;\ttip = av(root, &#34;kodVer&#34;);&#10;\tif (tip == &#34;&#34;)&#10;\t\tthrow &#34;Beyanname dosyas\u0131 ge\u00e7erli de\u011fil&#34;;&#10;\t\t&#10;\tinitChildWnd();&#10;&#10;\tloadBeyannameGenel(root);&#10;\tloadBeyannameOzel(root);&#10;}&#10;&#10;function writeDocument(os)&#10;{&#10;\t// called when document to be write. (ie, when saving a file)&#10;\t// os: OutputStream to write into.&#10;\tos.setEncoding('ISO-8859-9');&#10;&#10;\ttry&#10;\t{&#10;\t\tos.printString('<?xml version=&#34;1.0&#34; encoding=&#34;ISO-8859-9&#34;?>\\n');&#10;\t\tos.printString('<beyanname kodVer=&#34;' + tip + '&#34;' +&#10;\t\t\t\t\t\t\t\t\t\t\t\t' xmlns:xsi=&#34;http://www.w3.org/2001/XMLSchema-instance&#34;' +&#10;\t\t\t\t\t\t\t\t\t\t\t\t' xsi:noNamespaceSchemaLocation=&#34;' + tip + '.xsd&#34; >\\n');&#10;\t\tos.printString(getBeyannameGenel());&#10;\t\tos.printString(getBeyannameDetay());&#10;\t\tos.printString('</beyanname>\\n');&#10;\t}&#10;\tcatch (e)&#10;\t{&#10;\t\te.printStackTrace();&#10;\t\tthrow e;&#10;\t}&#10;}&#10;&#10;function initChildWnd()&#10;{&#10;\tcomponent.contentPane.setLayout(new java.awt.BorderLayout());&#10;\t&#10;\tvar sp = cwc.create(&#34;ScrollPane&#34;);&#10;\taddChild(sp);&#10;\t&#10;\tbeyannameKodu = getBeyannameKodu();&#10;&#10;\tbean = cwc.create(&#34;bean:&#34; + tip + &#34;.xml&#34;);&#10;&#10;\tbean.setPropertyAsText(&#34;bounds&#34;, &#34;0,0,700,960&#34;);&#10;\tsp.addChild(bean);&#10;\t&#10;\t// matrah artirimindaki bildirimlerin tumu sabit satirli tablo&#10;\tif (beyannameKodu.indexOf(&#34;MAEK&#34;) != 0)&#10;\t\tbdpp.Util.tablolaraToolbarEkle(bean);&#10;\t&#10;\tcomponent.title += &#34; - &#34; + beyannameKodu;&#10;&#10;\teb = ebc.eb();&#10;&#10;\t// bean kontrolunu ekle&#10;\teb.bc(bean);&#10;&#10;\t// remove borders\t&#10;\tcomponent.contentPane.border = null;&#10;\tsp.component.border = null;&#10;\tbean.component.border = null;&#10;}&#10;&#10;function executePostInit()&#10;{&#10;\tvar f = bean.findScriptFunction(&#34;postInit&#34;);&#10;\t&#10;\tif (f == null)&#10;\t\treturn;&#10;\tvar params = new Array(1);&#10;\tparams[0] = host;&#10;\tbean.executeScriptFunction(&#34;postInit&#34;, params);&#10;}&#10;&#10;function kontrol(parent)&#10;{&#10;\treturn eb.control(parent);&#10;}&#10;&#10;function getBeyannameKodu()&#10;{&#10;\treturn tip;&#10;}&#10;&#10;function getBeyannameFileName()&#10;{&#10;\tvar ub = bean.executeScriptFunction(&#34;getUcBilgi&#34;, EMPTY_ARRAY);&#10;\tvar vknTCKN = (ub.tcKimlikNo == '' || ub.tcKimlikNo == undefined) ? ub.vergiNo : ub.tcKimlikNo;&#10;\tvar subeKodu = findSubeKodu();&#10;\tif (!subeKodu.equals(&#34;&#34;)){&#10;\t\treturn &#34;beyannameler/&#34; + vknTCKN + &#34;/&#34; + ub.vdKodu + &#34;_&#34; + vknTCKN + &#34;_&#34; + subeKodu + &#34;_&#34; + ub.donem + '_' + beyannameKodu + &#34;.xml&#34;;&#10;\t}&#10;\treturn &#34;beyannameler/&#34; + vknTCKN + &#34;/&#34; + ub.vdKodu + &#34;_&#34; + vknTCKN + &#34;_&#34; + beyannameKodu + &#34;_&#34; + ub.donem + &#34;.xml&#34;;&#10;}&#10;&#10;function findSubeKodu()&#10;{&#10;\tvar f = bean.findScriptFunction(&#34;getSubeKodu&#34;);&#10;\t&#10;\tif (f == null)&#10;\t\treturn '';&#10;\tvar subeKodu = bean.executeScriptFunction(&#34;getSubeKodu&#34;, EMPTY_ARRAY);&#10;\treturn subeKodu;&#10;}&#10;&#10;function getBeyannameGenel()&#10;{&#10;\tvar bg = bean.executeScriptFunction(&#34;getBeyannameGenel&#34;, EMPTY_ARRAY);&#10;&#10;\treturn bg.toXML(&#34;\t&#34;);&#10;}&#10;&#10;function getBeyannameDetay()&#10;{&#10;\tif (bdpp.Util.beyanimYokIsaretli(bean))&#10;\t\treturn '\\t<beyanimYok />\\n';&#10;\treturn bean.executeScriptFunction(&#34;getBeyannameOzel&#34;, EMPTY_ARRAY);&#10;}&#10;&#10;function loadBeyannameGenel(root)&#10;{&#10;\tvar genel = u.getElementByTagName(root, &#34;genel&#34;);&#10;&#10;\tvar bg = bdpp.Util.loadBeyannameGenel(genel);&#10;&#10;\t// idari bilgileri yukle&#10;\tvar params = new Array(1);&#10;\tparams[0] = bg;&#10;\tbean.executeScriptFunction(&#34;loadBeyannameGenel&#34;, params);&#10;}&#10;&#10;function loadBeyannameOzel(root)&#10;{&#10;\tvar ozel = null;&#10;\t&#10;\tvar beyanimYok = u.getElementByTagName(root, &#34;beyanimYok&#34;);&#10;\t&#10;\tif (beyanimYok == null)&#10;\t\tozel = u.getElementByTagName(root, &#34;ozel&#34;);&#10;\t&#10;\t// ozel kismini yukle&#10;\tvar params = new Array(1);&#10;\tparams[0] = ozel;&#10;\tbean.executeScriptFunction(&#34;loadBeyannameOzel&#34;, params);&#10;}&#10;");
    // Run once when the class is loaded, before any init can call compileScript, so the compiler
    // never sees a null text.
    scriptCode  = scriptCodeSB.toString();
  }
}
