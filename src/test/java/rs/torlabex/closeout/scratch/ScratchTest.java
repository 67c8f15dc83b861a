package rs.torlabex.closeout.scratch;

import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rs.torlabex.closeout.R;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        android.content.Context c = new androidx.appcompat.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View v = LayoutInflater.from(c).inflate(R.layout.activity_new_placeholder_details, null);
        View d = v.findViewById(R.id.img_drawings);
        System.out.println("DBG2 " + d.getClass() + " enabled=" + d.isEnabled());
        android.content.res.XmlResourceParser p = c.getResources().getLayout(R.layout.activity_new_placeholder_details);
        try {
            int t;
            while ((t = p.next()) != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                if (t == org.xmlpull.v1.XmlPullParser.START_TAG && "ImageView".equals(p.getName())) {
                    android.util.AttributeSet a = android.util.Xml.asAttributeSet(p);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < a.getAttributeCount(); i++) sb.append(a.getAttributeName(i)).append("=").append(a.getAttributeValue(i)).append(" ");
                    System.out.println("DBG3 " + sb);
                    android.widget.ImageView iv = new android.widget.ImageView(c, a);
                    System.out.println("DBG4 " + iv.isEnabled());
                }
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }
}
