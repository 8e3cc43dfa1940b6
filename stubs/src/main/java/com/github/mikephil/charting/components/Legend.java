// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the legend of a chart, one coloured mark and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** The mark drawn before each label; NONE draws no mark and no label. */
    public enum LegendForm {
        /**
         * Only two of the library's forms.
         */
        NONE,
        SQUARE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
