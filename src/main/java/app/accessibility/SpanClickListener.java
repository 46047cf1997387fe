/*
 * Declares a click callback for text spans that receives the clicked view and a typed holder of
 * extra arguments. SpanExtras carries a Bundle set through setExtras, and the seven empty variants
 * B to H differ only by type.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;

public interface SpanClickListener {
    boolean onSpanClick(View widget, SpanExtras extras);

    public static abstract class SpanExtras {
        /**
         * Package-private and null until setExtras is called.
         */
        Bundle extras;

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    public final class SpanVariantB extends SpanExtras {
    }

    public final class SpanVariantC extends SpanExtras {
    }

    public final class SpanVariantD extends SpanExtras {
    }

    public final class SpanVariantE extends SpanExtras {
    }

    public final class SpanVariantF extends SpanExtras {
    }

    public final class SpanVariantG extends SpanExtras {
    }

    public final class SpanVariantH extends SpanExtras {
    }
}
