/*
 * Computes a 16-bit checksum over data that holds one nibble per byte from offset 8, and offers
 * helpers that split and join bytes and nibbles. crcCalc rebuilds bytes from nibble pairs, joins
 * every two bytes low byte first, sums these words and subtracts the sum from bignumber. subTest
 * and orig_subTest list a data folder and pass each entry to filing, which reads the whole file
 * into crcCalc. filing builds each path from the shared datadir field.
 */
package org.elritor.midi;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Enumeration;

import org.elritor.images.ImageManager;

public class CrcCalculator
{
	public static final int bignumber = 23100; // 0x5A3C

	/**
	 * Must end with a separator, since filing appends file names to it directly.
	 */
	private String datadir = "org/elritor/defaults/moredata/";

	public void subTest( String[] dir )
	{
		if ( ( dir != null ) && ( dir.length > 0 ) )
		{
			datadir = dir[ 0 ];
		}
		System.out.println( "Data Dir:" + datadir );
		// If the folder is not on the classpath the URL is null, so both try blocks fail on
		// getPath; each failure is printed and no file is read.
		URL datadirURL = ImageManager.getInstance().getClass().getResource( "/" + datadir );
		Enumeration en;
		System.out.println( "00" );
		try
		{
			System.out.println( "01" );
			System.out.println( "datadirURL:" + datadirURL + "  " + datadirURL.getPath() + "elpiano.k5m" );
			System.out.println( "02" );
			System.out.println( "datadirURL.getPath():" + datadirURL.getPath() );
			System.out.println( "03" );
			en = getClass().getClassLoader().getResources( "elpiano.k5m" );
			System.out.println( "04" );
			System.out.println( en.toString() );
			if ( en == null )
			{
				System.out.println( "null" );
			}
			if ( en.hasMoreElements() )
			{
				System.out.println( "en  has MORE elements" );
			}
			else
			{
				System.out.println( "en has NO elements" );
			}
			en = ClassLoader
				.getSystemResources( "org/elritor/defaults/moredata/**" );
			System.out.println( en.toString() );
			if ( en == null )
			{
				System.out.println( "null" );
			}
			if ( en.hasMoreElements() )
			{
				System.out.println( "en  has MORE elements" );
			}
			else
			{
				System.out.println( "en has NO elements" );
			}
			en = ClassLoader.getSystemResources( "elpiano.k5m" );
			System.out.println( en.toString() );
			if ( en == null )
			{
				System.out.println( "null" );
			}
			if ( en.hasMoreElements() )
			{
				System.out.println( "en  has MORE elements" );
			}
			else
			{
				System.out.println( "en has NO elements" );
			}
		}
		catch ( Throwable th )
		{
			System.out.println( "th:" + th );
		}
		try
		{
			File fl = new File( datadir );
			// Lists the resolved resource path, and filing() opens each entry in that same folder.
			fl = new File( datadirURL.getPath() );
			// Rewrites the shared field with a trailing separator so that filing can append names.
			datadir = fl.getPath() + File.separator;
			String[] farr = fl.list();
			if ( ( farr == null ) || ( farr.length == 0 ) )
			{
				System.out.println( "non existend or empty " + datadir );
				return;
			}
			for ( int x = 0; x < farr.length; x++ )
			{

				filing( farr[ x ] );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace( System.out );
		}
	}

	public void orig_subTest( String[] dir )
	{
		if ( ( dir != null ) && ( dir.length > 0 ) )
		{
			datadir = dir[ 0 ];
		}
		System.out.println( "Data Dir:" + datadir );
		try
		{
			File fl = new File( datadir );
			String[] farr = fl.list();
			if ( ( farr == null ) || ( farr.length == 0 ) )
			{
				System.out.println( "non existend or empty " + datadir );
				return;
			}
			for ( int x = 0; x < farr.length; x++ )
			{
				filing( farr[ x ] );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace( System.out );
		}
	}

	/**
	 * Takes the bytes in stream order with the first as the low byte: addHiLo(0x01, 0x02) returns
	 * 0x0201.
	 */
	private static int addHiLo( byte Hi, byte Lo )
	{
		return fuseBytes( Lo, Hi );
	}

	private void filing( String fileName ) throws Exception
	{
		System.out.println( "File:" + fileName );
		File f = new File( datadir + fileName );
		int filen = ( int ) f.length();
		byte inbyte[] = new byte[ filen ];
		FileInputStream fis = new FileInputStream( f );
		fis.read( inbyte );
		fis.close();
		crcCalc( inbyte, filen );
	}

	/**
	 * With filen below 5 the trailing reads throw; with no nibble pairs before filen - 5 the sum
	 * stays 0 and 23100 is returned.
	 */
	public static int crcCalc( byte[] patchData, int filen )
	{
		int retval = -1;
		byte inbyte[] = patchData;
		int k = 0, crc;
		byte Li = 0, Re = 0, b;
		int result = 0;
		crc = fuseNibbles( inbyte[ filen - 5 ], inbyte[ filen - 4 ] );
		crc = fuseNibbles( inbyte[ filen - 3 ], inbyte[ filen - 2 ] );
		// Each pass reads two nibbles, because j advances once in the index and once in the loop
		// header; a pair whose second nibble reaches filen - 5 is read but not summed, and k
		// alternates bytes between Li and Re.
		for ( int j = 8; j < filen - 5; j++ )
		{
			b = fuseNibbles( inbyte[ j++ ], inbyte[ j ] );
			if ( j < filen - 5 )
			{
				if ( ( k % 2 ) == 0 )
				{
					Li = b;
				}
				else
				{
					Re = b;
					result = result + addHiLo( Li, Re );
				}
			}
			k++;
		}
		// Example: nibbles 0,1,0,2 give bytes 0x01 and 0x02, word 513, result 23100 - 513 = 22587;
		// a sum of 24576 wraps to 64060.
		retval = 0xFFFF & ( bignumber - ( 0xFFFF & result ) );
		return retval;
	}

	/**
	 * Emits the low byte's nibbles first, the order crcCalc reads them in: 0x5A3C becomes 3, 0xC,
	 * 5, 0xA.
	 */
	public static byte[] getIntToCrcNibbles( int value )
	{
		byte[] twoBytes = getBytes( value );
		byte[] upperNibbles = getNibbles( twoBytes[ 1 ] );
		byte[] lowerNibbles = getNibbles( twoBytes[ 0 ] );
		return new byte[] { upperNibbles[ 0 ], upperNibbles[ 1 ],
			lowerNibbles[ 0 ], lowerNibbles[ 1 ] };
	}

	/** returns an array of 2 bytes which represent the int */
	public static byte[] getBytes( int value )
	{
		// Only the low 16 bits survive: 0x12345 yields {0x23, 0x45}.
		int Hi = 0xFF00 & value;
		Hi = Hi >> 8;
		int Lo = 0x00FF & value;
		return new byte[] { ( byte ) Hi, ( byte ) Lo };
	}

	public static byte[] getNibbles( int value )
	{
		// The mask drops sign extension, so the byte (byte) 0xC3 still yields {0xC, 0x3}.
		int Hi = 0xF0 & value;
		Hi = Hi >> 4;
		int Lo = 0x0F & value;
		return new byte[] { ( byte ) Hi, ( byte ) Lo };
	}

	public static byte fuseNibbles( int Hi, int Lo )
	{
		// Low is not masked, so both arguments should lie in 0 to 15; fuseNibbles(0xA, 0x3)
		// returns 0xA3, which reads as the byte -93.
		int High = Hi, Low = Lo, HiLo = 0;
		High = High << 4;
		HiLo = High | Low;
		return ( byte ) ( 0xFF & HiLo );
	}

	public static int fuseBytes( byte Hi, byte Lo )
	{
		// The masks undo sign extension: fuseBytes(0x12, (byte) 0xF0) returns 0x12F0, not a
		// negative value.
		int High = Hi, Low = Lo, HiLo = 0;
		High = High << 8;
		HiLo = 0xFF00 & High | 0xFF & Low;
		return 0xFFFF & HiLo;
	}

	public static void main( String[] args )
	{
		CrcCalculator crcTest = new CrcCalculator();
		crcTest.subTest( args );
	}
}
