/*
 * Runs a background thread that flashes a button while MIDI traffic is reported through the
 * trigger methods. Each trigger call adds to a counter that the loop spends in 200 ms steps,
 * showing the blink icon for each step and restoring the idle icon at zero. If setOnlineIcon
 * supplied a second button, traffic marks it online, and long silence sends a probe sysex and, if
 * silence persists, marks it offline.
 */
package org.elritor.ui.tools.misc;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

import org.elritor.midi.ElritorSysex;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;

public class Blinker implements Runnable
{
	private JRadioButton btBlink;
	final ImageIcon blinkIcon =
	new ImageIcon(getClass().getResource("/org/elritor/images/ball_blue.gif"));

	private Thread bI;
	private boolean blinking = true;
	private int trigger = 0;

	private ElritorSysex request;
	private JRadioButton k5m_online;
	private String k5m_offlineTooltiptext = null;
	private String k5m_onlineTooltiptext = "K5 or what? is online";
    private Icon k5mofflineIcon;
    
    private final ImageIcon k5monlineIcon =
	new ImageIcon(getClass().getResource("/org/elritor/images/k5m.jpg"));

	public void setOnlineIcon(JRadioButton btOnline)
	{
		// sysex sent to probe whether the K5 answers
		request = SysexFactory.getInstance().getElritorSysex(513);
		k5m_online = btOnline;
		// The button's current icon and tooltip become the offline look, restored by
		// setOffline(true).
		k5mofflineIcon = btOnline.getIcon();
		k5m_offlineTooltiptext = btOnline.getToolTipText();
		setOffline(true);
	}
	
	public Blinker(JRadioButton btBlink)
	{
		this.btBlink = btBlink;
	}
	
	public void start(){
		
		bI = new Thread(this);
		bI.setName("Blinker");
		bI.start();
	}
	
    private int offlineCounter = 0;
    private final int MAXOFFLINE = 20000;
	private boolean tested = false;
	private void testOnline()
	{
        offlineCounter = 0;
        if(!MidiConnector.getInstance().isOutOpen())return;
        // Probing takes two rounds: the first only sends the request, and if no traffic clears
        // tested before the next round, the device is taken as offline.
        if(tested == false){
            MidiConnector.getInstance().playMidiMessage(request);
            tested = true;            
            return;
        }
        tested = false;
        if(offline == true)return;
        setOffline(true);
        
    }
    
	private boolean offline = true;
    private void setOffline(boolean noffline){

    	if(noffline == true){
	    		k5m_online.setIcon(k5mofflineIcon);
	    		k5m_online.setToolTipText(k5m_offlineTooltiptext);
	    } else {
	    		k5m_online.setIcon(k5monlineIcon);
	    		k5m_online.setToolTipText(k5m_onlineTooltiptext);
	    }
    	offline = noffline;
    }
	private boolean isOffline(){

    	return offline;
    }


    private final int blinkDelay = 200;
    private final int stdDelay = 200;
    

	public synchronized void trigger()
	{
		trigger += blinkDelay;
	}
	

	public synchronized void trigger(int len)
	{
		// Only length mod 400 is added, then capped at 3000; e.g. a 6-byte message adds 6, which
		// still gives one 200 ms blink, and the cap limits a burst to 15 blink steps.
		trigger += len % (blinkDelay * 2);
		trigger = (trigger > 3000 ? 3000 : trigger);
	}
	public synchronized void triggerShort()
	{
		trigger += 2;
	}

	public void run()
	{
		Icon idleIcon = btBlink.getIcon();
        int delay = blinkDelay;
        
		while (isBlinking())
		{
			try
			{
				Thread.yield();
                
				delay = blinkDelay;
				
				// A step subtracts a full 200 even from a smaller remainder, e.g. 6 becomes -194,
				// so the counter is clamped back to zero here.
				if(trigger < 0 )trigger = 0;
				
				if(btBlink.getIcon() != idleIcon && trigger == 0){
					btBlink.setIcon(idleIcon);
                    offlineCounter = 0;
				}

				if(trigger > 0 ){
					if(k5m_online != null && offline == true){
						// k5 is online
						setOffline(false);
					}
					btBlink.setIcon(blinkIcon);
					delay = blinkDelay;
					trigger -= blinkDelay;
                    offlineCounter = 0;
                    // traffic answers a probe, so the next idle time probes again
                    tested = false;
				}
                
                
                offlineCounter += delay;
				
				Thread.sleep(delay);
                
                // With 200 added per pass, the counter first exceeds 20000 after 101 silent
                // passes, roughly 20 seconds, and then a probe round runs.
                if(k5m_online != null && offlineCounter > MAXOFFLINE){
                    testOnline();
                }

			}
			catch (InterruptedException ioe)
			{
				bI.interrupt();
			}
		}
		setBlinking(false);
		bI = null;
        
	}
	
	public boolean isBlinking()
	{
		return blinking;
	}
	public void setBlinking(boolean blinking)
	{
		this.blinking = blinking;
	}
	

}
