/*
 * Builds the fixed 44-byte RIFF/WAVE header for 16-bit PCM audio from a sample rate, channel count
 * and per-channel sample count, inside a 46-byte buffer whose last two bytes stay zero. The
 * constructor derives the byte sizes from blockAlign and writes each multi-byte field least
 * significant byte first. The result is kept in the public header field. toString walks that
 * buffer, putting a space between groups of four bytes and a line break between groups of 32.
 */
package app.audio.wav;

public class WavHeader {

    public int sampleRate;
    public int channels;
    public int sampleCount;
    public int blockAlign;
    public byte[] header;

    public WavHeader(int sampleRate, int channels, int sampleCount) {
        this.sampleRate  = sampleRate;
        this.channels    = channels;
        this.sampleCount = sampleCount;
        // Two bytes per sample per channel, so stereo gives 4 and mono gives 2; every size below
        // is a multiple of this.
        this.blockAlign  = channels * 2;
        this.header      = null;
        
        //
        // Create the wav file header
        //
        byte[] headerBuf = new byte[46];
        
        System.arraycopy(new byte[]{ 'R', 'I', 'F', 'F' }, 0, headerBuf, 0, 4); 

        // Chunk size, data size plus 36
        int chunkSize = this.sampleCount * this.blockAlign + 36;
        // Little-endian split: with 44100 Hz stereo and sampleCount 44100, chunkSize is 176436
        // (0x0002B134), stored as 0x34, 0xB1, 0x02, 0x00.
        headerBuf[4] = (byte)(chunkSize & 0xff);
        headerBuf[5] = (byte)((chunkSize >> 8) & 0xff);
        headerBuf[6] = (byte)((chunkSize >> 16) & 0xff);
        headerBuf[7] = (byte)((chunkSize >> 24) & 0xff);
        
        System.arraycopy( new byte[]{ 'W', 'A', 'V', 'E' }, 0, headerBuf, 8, 4 );
        
        System.arraycopy(new byte[]{ 'f', 'm', 't', ' ' }, 0, headerBuf, 12, 4);

        // In the WAVE standard this field is the fmt chunk length, 16 for PCM, and the following 1
        // marks uncompressed PCM.
        System.arraycopy(new byte[]{ 16, 0, 0, 0 }, 0, headerBuf, 16, 4);

        System.arraycopy(new byte[]{ 1, 0 }, 0, headerBuf, 20, 2);

        // NumChannels
        headerBuf[22] = (byte)(this.channels & 0xff);          
        headerBuf[23] = (byte)((this.channels >> 8) & 0xff);   

        // SampleRate
        headerBuf[24] = (byte)(this.sampleRate & 0xff);         
        headerBuf[25] = (byte)((this.sampleRate >> 8) & 0xff);   
        headerBuf[26] = (byte)((this.sampleRate >> 16) & 0xff);   
        headerBuf[27] = (byte)((this.sampleRate >> 24) & 0xff); 
        
        // Byte rate, sampleRate * blockAlign
        int byteRate = this.sampleRate * this.blockAlign;
        headerBuf[28] = (byte)(byteRate & 0xff);
        headerBuf[29] = (byte)((byteRate >> 8) & 0xff);
        headerBuf[30] = (byte)((byteRate >> 16) & 0xff);
        headerBuf[31] = (byte)((byteRate >> 24) & 0xff);

        // Block align, NumChannels * BytesPerSample
        headerBuf[32] = (byte)(this.blockAlign & 0xff);
        headerBuf[33] = (byte)((this.blockAlign >> 8) & 0xff);

        // 16 bits per sample, matching the two bytes per channel in blockAlign.
        System.arraycopy(new byte[]{ 16, 0 }, 0, headerBuf, 34, 2);
        
        System.arraycopy(new byte[]{ 'd', 'a', 't', 'a' }, 0, headerBuf, 36, 4); 

        // Data size, sampleCount * blockAlign
        int dataSize = this.sampleCount * this.blockAlign;
        headerBuf[40] = (byte)(dataSize & 0xff);
        headerBuf[41] = (byte)((dataSize >> 8) & 0xff);
        headerBuf[42] = (byte)((dataSize >> 16) & 0xff);
        headerBuf[43] = (byte)((dataSize >> 24) & 0xff);
        
        
        
        this.header = headerBuf; 
    }

    @Override
    public String toString() {
        if (header == null) return "";

        String str = "";
      
        int iRow = 0;
        for (byte b : header) {
            // For the 46-byte header, a newline comes before index 32 and spaces before indexes 4
            // through 28 and 36 through 44 in steps of four.
            boolean rowInd = iRow > 0 && iRow % 32 == 0;
            boolean spaceInd = iRow > 0 && (iRow % 4 == 0 && !rowInd);
            if (rowInd) str += "\n";
            if (spaceInd) str += " ";
            str += String.format("", b);
            iRow++;
        }
        
        return str;
    }
    
}
