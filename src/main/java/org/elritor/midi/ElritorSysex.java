/*
 * Wraps a system-exclusive message whose header bytes sit at fixed positions, reading and writing
 * them in place in the inherited data array. The predicates classify a message by its function
 * byte or its sub-status byte, and patches by exact total length combined with the header identity
 * check in isK5. Next to the bytes it keeps an ID string, an idNo and a cached channel, and clone
 * carries all three over.
 */
package org.elritor.midi;

import javax.sound.midi.SysexMessage;

public class ElritorSysex extends SysexMessage
{
	// <STATUS><KawaiiId> <Channel> <Function> <Group> <MachineId>
	// <SubStatus1> <SubStatus2>
	public static final int K5MULTILENGTH = 361;
	public static final int K5SINGLELENGTH = 993;
	public static final int STATUSPOSITION = 0;
	public static final int KAWAIIDPOSITION = 1;
	public static final int CHANNELPOSITION = 2;
	public static final int FUNCTIONPOSITION = 3;
	public static final int GROUPPOSITION = 4;
	public static final int MACHINEIDPOSITION = 5;
	public static final int SUBSTATUS1 = 6;
	public static final int SUBSTATUS2 = 7;
    public static final int CURSORHIGH = 8;
    public static final int CURSORLOW = 9;


	public static final int KAWAIID = 0x40;
	public static final int GROUP = 0x00;
	public static final int MACHINEID = 0x02;
	public static final int FUNC_ALLDATADUMP = 0x21;
	public static final int FUNC_WRITECOMPLETE = 0x40;
	public static final int FUNC_WRITEERROR = 0x41;
	public static final int FUNC_WRITEPROTECT = 0x42;
	public static final int FUNC_WRITENOCARD = 0x43;

	public static final int MULTI = 0x01;
	public static final int SINGLE = 0x00;

	public static final int EXTERN = 0x01;
	public static final int INTERN = 0x00;

	public boolean isK5()
	{
		// Each byte is masked to 0 to 255 before comparing, so a stored -1 compares as 255.
		if ( ( 0xFF & data[ KAWAIIDPOSITION ] ) == KAWAIID
			&& ( 0xFF & data[ MACHINEIDPOSITION ] ) == MACHINEID
			&& ( 0xFF & data[ GROUPPOSITION ] ) == GROUP )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * The header is not checked with isK5 here; only the function and sub-status bytes decide.
	 */
	public boolean isAllSingleDataDump()
	{
		return isAllDataDump()
			&& ( 0xFF & data[ SUBSTATUS1 ] ) == SINGLE;
	}

	public boolean isAllMultiDataDump()
	{
		return isAllDataDump()
			&& ( 0xFF & data[ SUBSTATUS1 ] ) == MULTI;
	}

	public boolean isAllDataDump()
	{
		return ( 0xFF & data[ FUNCTIONPOSITION ] ) == FUNC_ALLDATADUMP;
	}

	public boolean isWriteComplete()
	{
		return ( 0xFF & data[ FUNCTIONPOSITION ] ) == FUNC_WRITECOMPLETE;
	}

	public boolean isWriteError()
	{
		return ( 0xFF & data[ FUNCTIONPOSITION ] ) == FUNC_WRITEERROR;
	}

	public boolean isWriteProtect()
	{
		return ( 0xFF & data[ FUNCTIONPOSITION ] ) == FUNC_WRITEPROTECT;
	}

	public boolean isWriteNoCard()
	{
		return ( 0xFF & data[ FUNCTIONPOSITION ] ) == FUNC_WRITENOCARD;
	}

	/**
	 * A write-complete reply is not an error; only the three failure codes count.
	 */
	public boolean isError()
	{
		return isWriteProtect() || isWriteNoCard() || isWriteError();
	}

	public boolean isSingle()
	{
		// The length must match exactly, so a dump even one byte longer is neither a single nor a
		// multi.
		return data.length == K5SINGLELENGTH && isK5();
	}

	public boolean isMulti()
	{
		return data.length == K5MULTILENGTH && isK5();
	}

	public boolean isPatch()
	{
		return isSingle() || isMulti();
	}

	private String ID;
	private byte channel = -1;
	private int idNo = -1;

	/**
	 * If setMessage rejects the bytes, the error is printed and construction goes on; the channel
	 * is then read from the argument itself, which must hold at least three bytes.
	 */
	public ElritorSysex( byte[] data )
	{
		try
		{
			super.setMessage( data, data.length );
		}
		catch ( Throwable th )
		{
			th.printStackTrace();
		}
		this.channel = data[ CHANNELPOSITION ];
	}

	public ElritorSysex( Integer idNo, String ID, byte[] data )
	{
		this( data );
		this.ID = ID;
		this.idNo = idNo.intValue();
	}

	/**
	 * @param obj Object[] { Integer idNo, String ID, byte[]patch }
	 */
	public ElritorSysex( Object[] obj )
	{
		// The array must hold an Integer, a String and a byte[] in that order; other types throw
		// ClassCastException, and a null idNo throws NullPointerException.
		this( ( Integer ) obj[ 0 ],
				( String ) obj[ 1 ],
				( byte[] ) obj[ 2 ] );
	}

	public String getId()
	{
		return ID;
	}

	public void setId( String ID )
	{
		this.ID = ID;
	}

	public Object clone()
	{
		// The ID, channel and idNo are reapplied after construction, and setChannel also writes
		// the channel into the new message's data.
		ElritorSysex event = new ElritorSysex( this.data );
		event.setId( this.ID );
		event.setChannel( this.channel );
		event.setIdNo( this.idNo );
		return event;
	}

	public byte getChannel()
	{
		return channel;
	}

	/**
	 * Keeps the cached channel and the header byte in step; writing CHANNELPOSITION through
	 * setData leaves the cache unchanged.
	 */
	public void setChannel( byte channel )
	{
		this.channel = channel;
		this.data[ CHANNELPOSITION ] = channel;
	}

    public void setChannel( int channel )
    {
        // Keeps only the low 8 bits: 0x101 becomes 1.
        this.channel = ( byte ) ( 0xFF & channel );
        this.data[ CHANNELPOSITION ] = this.channel;
    }

	public byte getSubstatus1()
	{
		return this.data[ SUBSTATUS1 ];
	}

	public void setSubstatus1( byte substatus1 )
	{
		this.data[ SUBSTATUS1 ] = substatus1;
	}

    public void setSubstatus1( int substatus1 )
    {
        this.data[ SUBSTATUS1 ] = ( byte ) ( 0xFF & substatus1 );
    }

	public byte getSubstatus2()
	{
		return this.data[ SUBSTATUS2 ];
	}

	public byte getPatchNo()
	{
		return getSubstatus2();
	}

	public void setSubstatus2( byte substatus2 )
	{
		this.data[ SUBSTATUS2 ] = substatus2;
	}

    public void setSubstatus2( int substatus2 )
    {
        this.data[ SUBSTATUS2 ] = ( byte ) ( 0xFF & substatus2 );
    }

    public byte getCursorHigh()
    {
        return this.data[ CURSORHIGH ];
    }

    public void setCursorHigh( byte cursorhigh )
    {
        this.data[ CURSORHIGH ] = cursorhigh;
    }

    public void setCursorHigh( int cursorhigh )
    {
        this.data[ CURSORHIGH ] = ( byte ) ( 0xFF & cursorhigh );
    }

	public int getIdNo()
	{
		return idNo;
	}

	public void setIdNo( int idNo )
	{
		this.idNo = idNo;
	}

	/**
	 * There is no range check: a position outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public byte getData( int pos )
	{
		return this.data[ pos ];
	}

	public void setData( int pos, byte ndata )
	{
		this.data[ pos ] = ndata;
	}

    public void setData( int pos, int ndata )
    {
        this.data[ pos ] = ( byte ) ( 0xFF & ndata );
    }


	/**
	 * Returns the message's own array, so writes through it change this message.
	 */
	public byte[] getAllData()
	{
		return this.data;
	}
}
