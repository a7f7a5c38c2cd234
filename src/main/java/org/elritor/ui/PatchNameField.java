/*
 * Provides a Swing text field for patch names that accepts letters and digits, forced to upper
 * case, plus the punctuation in valids, capped at the column count. All filtering happens in the
 * inner document's insertString. Characters are dropped when the field is full or when they are
 * not allowed, and are logged only in DEBUG mode.
 */
package org.elritor.ui;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.elritor.ElritorControl;

public class PatchNameField extends JTextField {
    private Toolkit toolkit;

    private int columns;

    public PatchNameField(String value, int columns) {
        super(columns);

        // Set before setValue, so the initial value is filtered and capped like typed input.
        this.columns = columns;
        toolkit = Toolkit.getDefaultToolkit();

        setValue(value);
    }

    /**
     * Returns the text unchanged, since filtering already happened on insertion.
     */
    public String getValue() {
        String retVal = "";
        retVal = getText();
        if (ElritorControl.DEBUG)
            System.out.println(this + " beep");
        return retVal;
    }

    public void setValue(String value) {
        setText(value);
    }

    protected Document createDefaultModel() {
        return new PatchNameDocument();
    }

    private static final char[] valids = { '=', '.', '+', '"', ')', '(', '&',
            '#', '!', '?', '*', '/', ':', '-', ' ' };

    protected class PatchNameDocument extends PlainDocument {
        private boolean isValidChar(char n) {
            boolean retval = false;
            for (int jj = 0; jj < valids.length; jj++)
                if (n == valids[jj]) {
                    retval = true;
                    break;
                }
            return retval;
        }

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {

            char[] source = str.toCharArray();
            char[] result = new char[source.length];
            int j = 0;

            // With columns 4, an empty field and the insert "ab-cd": a, b and c become A, B and C,
            // and '-' is in valids. 'd' meets 0 + 4 >= 4 and is dropped, so "AB-C" goes in.
            for (int i = 0; i < result.length; i++) {
                if (super.getLength() + j >= columns) {
                    if (ElritorControl.DEBUG)
                        System.out.println(this + " beep");
                }

                else if (Character.isLetterOrDigit(source[i]))
                    result[j++] = Character.toUpperCase(source[i]);

                else if (isValidChar(source[i]))
                    result[j++] = source[i];

                else if (ElritorControl.DEBUG)
                    System.out.println(this + " beep");
            }
            // Inserts only the first j accepted characters at offs, or an empty string when none
            // passed.
            super.insertString(offs, new String(result, 0, j), a);
        }
    }

}
