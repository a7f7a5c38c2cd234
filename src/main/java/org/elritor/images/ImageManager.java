/*
 * Loads icons from the classpath via one shared instance, whose class anchors the resource lookup;
 * a resource that cannot be found yields null.
 */
package org.elritor.images;

import java.net.URL;

import javax.swing.ImageIcon;

import org.elritor.ElritorControl;

public class ImageManager
{
	private static ImageManager _instance = new ImageManager();
	private ImageManager()
	{
	}

	public static ImageManager getInstance()
	{
		return _instance;
	}

	public static ImageIcon getActionImageIcon( String imageName,
		String imagePath )
	{
		String imgLocation = null;
		// A blank path falls back to the toolbarButtonGraphics root; otherwise imagePath must end
		// with a slash, because the name is appended to it directly.
		if ( ( imagePath == null ) || ( imagePath.trim().length() == 0 ) )
		{
			imgLocation = "/toolbarButtonGraphics/" + imageName;
		}
		else
		{
			imgLocation = imagePath + imageName;
		}
		URL imageURL = getInstance().getClass().getResource( imgLocation );
		if ( imageURL == null )
		{
			if ( ElritorControl.DEBUG )
			{
				System.out.println( "Resource not found: " + imgLocation );
			}
			return null;
		}
		else
		{
			return new ImageIcon( imageURL );
		}
	}
}
