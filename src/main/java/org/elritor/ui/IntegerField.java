/*
 * Provides a Swing text field that accepts only digits, capped at the column count given to the
 * constructor, and reads the text back as an int. Its model is the inner PlainDocument, whose
 * insertString filters every insertion, typed or pasted, so getValue parses only what that filter
 * let through.
 */
package org.elritor.ui;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IntegerField extends JTextField {
    private Toolkit toolkit;

    private int columns;

    public IntegerField(String value, int columns) {
        super(columns);

        // Stored before setValue runs, so the initial value is held to the same length cap as
        // later input.
        this.columns = columns;
        toolkit = Toolkit.getDefaultToolkit();

        setValue(value);
    }

    /**
     * Returns 0 and beeps when the text does not parse, for example an empty field or a digit run
     * beyond the int range.
     */
    public int getValue() {
        int retVal = 0;
        try {
            retVal = Integer.parseInt(getText());
        } catch (Exception e) {
            toolkit.beep();
        }
        return retVal;
    }

    public void setValue(String value) {
        setText(value);
    }

    protected Document createDefaultModel() {
        return new PatchNameDocument();
    }

    private static final char[] valids = { '1', '2', '3', '4', '5', '6', '7',
            '8', '9', '0' };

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

            // With columns 3, a field holding "12" and the insert "a45": 'a' fits but is not a
            // digit, so it beeps; '4' is taken; '5' finds 2 + 1 = 3, not below 3, and is dropped
            // without a beep.
            for (int i = 0; i < result.length; i++) {
                if (super.getLength() + j < columns) {
                    if (Character.isDigit(source[i]))
                        result[j++] = Character.toUpperCase(source[i]);

                    else if (isValidChar(source[i]))
                        result[j++] = source[i];

                    else
                        toolkit.beep();
                }
            }
            super.insertString(offs, new String(result, 0, j), a);
        }
    }

}
