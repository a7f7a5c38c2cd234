/*
 * Shows two patches side by side in an internal frame, backed by a PatchCompareModel table. Cells
 * whose column class is Tupel are drawn by ColorRenderer: blue where the Tupel reports a
 * difference and black otherwise. The title is extended with the names and numbers of both
 * patches. Closing, whether from the frame's close control or from the FILE/Close action, goes
 * through closeFrame.
 */
package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.patch.Patch;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.librarian.table.PatchCompareModel;
import org.elritor.ui.librarian.table.Tupel;
import org.elritor.util.messages.StringDispenser;

public class ComparePatchView extends InternalBaseFrame{
    
    private PatchCompareModel theModel;
    private Patch patch;
    private Patch comparePatch;
    private JTable compareTable;
    
    /** Creates a new instance of ComparePatchView */
    public ComparePatchView(Patch patch, Patch comparePatch) {
        super(StringDispenser.getString("Compare Patch Viewer"), true, true, true, true);
        this.patch=patch;
        this.comparePatch=comparePatch;
        
        getContentPane().setLayout(new BorderLayout());
        theModel = new PatchCompareModel(patch, comparePatch);
        compareTable = new JTable(theModel);
        compareTable.setPreferredScrollableViewportSize(new Dimension(350, 200));
        JScrollPane scrollPane = new JScrollPane(compareTable);
        
        setUpColorRenderer(compareTable);
        getContentPane().add(scrollPane,BorderLayout.CENTER);
        
        this.addInternalFrameListener(new InternalFrameAdapter(){
            public void internalFrameClosing(InternalFrameEvent evt){
                closeFrame(evt);
            }
        });
        
        utilizeActions();
        // Example: patch "Lead" number 5 compared with "Pad" number 7 appends " Lead:5/Pad:7" to
        // the localized title.
        String t= this.getTitle()+this.getPatchNameLabelText(patch, comparePatch);
        setTitle(t);
        
        
        
        setVisible(true);
        pack();
        
    }
    
    private void setUpColorRenderer(JTable table){
        // JTable chooses default renderers by column class, so only columns whose model reports
        // Tupel get the coloring.
        table.setDefaultRenderer(Tupel.class, new ColorRenderer());
    }
    
    
    private void closeFrame(InternalFrameEvent evt){
        // registerIt(false) is called while the frame still exists, before it is hidden and
        // disposed.
        registerIt(false);
        this.setVisible(false);
        dispose();
    }
    
    public void closeIt(){
        // Builds a synthetic closing event so that programmatic closes follow the same path as the
        // close control.
        closeFrame(new InternalFrameEvent(this, InternalFrameEvent.INTERNAL_FRAME_CLOSING));
    }
    
    public void actionPerformed(ActionEvent e){
        // Only button-sourced events are handled. The button's action is matched by identity
        // against the one ActionDispenser returns for FILE/Close.
        if (e.getSource() instanceof AbstractButton) {
            AbstractButton a = (AbstractButton) e.getSource();
            if (ElritorControl.DEBUG){
                System.out.println("here is the action ::::  "+a.getAction());
            }
            
            if (a.getAction() == ActionDispenser.get("FILE", "Close")){
                closeIt();
            }
        }
    }
    
    protected void setActionArr(){
        // This is the only action the frame offers, and actionPerformed handles just this one.
        actArr = new String[][]{
            {"FILE", "Close"}
        };
    }
    
    
    private void editIt() {
    }
    
    private void refreshView() {
        
        // Rebuilds the model from the two stored patches and swaps it into the table.
        theModel= new PatchCompareModel(patch, comparePatch);
        compareTable.setModel(theModel);
        String t= this.getTitle()+this.getPatchNameLabelText(patch, comparePatch);
        this.setTitle(t);
        
        
        updateModel();
        invalidate();
    }
    
    private String  getPatchNameLabelText(Patch patch, Patch comparePatch){
        String name1="";
        String name2="";
        // A null patch contributes an empty name, so with both patches null the result is just
        // "/".
        if (patch!=null){
            name1=" "+patch.getPatchname()+":"+patch.getPatchno();
        }
        if (comparePatch!=null){
            name2=comparePatch.getPatchname()+":"+comparePatch.getPatchno();
        }
        return name1+"/"+name2;
    }
    
    private void updateModel(){
        theModel.fireTableDataChanged();
    }
    
    protected void refreshTitle(){
        
    }
    
    class ColorRenderer extends DefaultTableCellRenderer {
        /**
         * Non-Tupel values leave the foreground as it was. The text comes from super.setValue,
         * which uses the value's toString.
         */
        public void setValue(Object value) {
            if (value instanceof Tupel){
                if (((Tupel)value).isDifferent()){
                    setForeground(Color.blue);
                } else {
                    setForeground(Color.black);
                }
            }
            
            
            super.setValue(value);
        }
    }
    
    
}
