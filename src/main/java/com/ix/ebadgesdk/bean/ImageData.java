/*
 * Turns an Android bitmap into one gray byte per pixel, and can then reduce those grays to sixteen
 * evenly spaced levels (0, 16, … 240) by error-diffusion dithering. createFromBitmap builds the
 * gray buffer in row-major order. If asked, it then calls applyDither, which passes data, width
 * and height to the inner ImageDither and replaces data with its output. ImageDither needs its
 * buffer set through setSourceBuffer before performDithering runs; the three-argument constructor
 * does that.
 */
package com.ix.ebadgesdk.bean;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 图片数据
 */
public class ImageData {
    /**
     * Row-major grays, one per pixel, read as unsigned 0..255, so values above 127 show as
     * negative bytes.
     */
    public byte[] data;
    public int id;
    public int width;
    public int height;


    public static ImageData createFromBitmap(int id, Bitmap bitmap, boolean applyDither){

        //save to rgb array
        int width=bitmap.getWidth();
        int height=bitmap.getHeight();
        // getPixels fills src row by row with stride width, so index i is y*width+x, the order the
        // dithering walks.
        int[] src = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);

        //将3通道的rgb数据转换成单通道的灰度值
        ByteBuffer graybuffer=ByteBuffer.allocate(src.length);
        for(int i=0;i<src.length;i++){
            int p=src[i];
            int red = Color.red(p);
            int green = Color.green(p);
            int blue = Color.blue(p);

            //简单转灰度，rgb平均值
            byte gray_p=(byte)(Math.round((red + green + blue)/3));
            // Alpha is ignored, and the quotient is an int before Math.round sees it, so
            // (10,10,11) gives 31/3 = 10.
            graybuffer.put(gray_p);
        }

        ImageData imageData=new ImageData();
        imageData.id=id;
        // array() returns the ByteBuffer's backing array, exactly width*height bytes since every
        // position was put.
        imageData.data=graybuffer.array();
        imageData.width=width;
        imageData.height=height;
        if(applyDither){
            imageData.applyDither();
        }

        return imageData;
    }

    /**
     * 对灰度图抖动处理
     */
    public void applyDither(){
        // With no data set, the object is left unchanged.
        if(data==null){
            return;
        }
        
        // ImageDither works on a copy, so data only changes when the result array is assigned
        // below.
        ImageDither dithering=new ImageDither(data, width , height);
        dithering.performDithering();

        data=dithering.getResult();
    }














    /**
     * Non-static inner class, so it is created through an ImageData instance, as applyDither does.
     */
    class ImageDither {

        //误差扩散矩阵
        private final double[][] diffuse_matrix={
                {0,0,0,7.0/48.0,5.0/48.0},
                {3.0/48.0,5.0/48.0,7.0/48.0,5.0/48.0,3.0/48.0},
                {1.0/48.0,3.0/48.0,5.0/48.0,3.0/48.0,1.0/48.0}
        };
        /**
         * srcImage holds each gray minus 128; destImage first collects error diffused into pixels
         * not yet visited, then their quantised output.
         */
        private byte[] srcImage;
        private byte[] destImage;
        private int width,height;

        public ImageDither(){}

        // (无符号8bit)存放的是原始数据
        public ImageDither(byte[] graybuffer,int width,int height){
            setSourceBuffer(graybuffer, width, height);
        }

        //拷贝源数据
        public void setSourceBuffer(byte[] graybuffer,int width,int height){
            // A graybuffer shorter than width*height is zero-padded by Arrays.copyOf.
            int len=width*height;
            this.width=width;
            this.height=height;
            destImage=new byte[len];
            //java中不存在无符号byte，所以先做一次转换 有符号byte = 无符号byte - 128
            srcImage= Arrays.copyOf(graybuffer, len);
            for(int i=0;i<len;i++){
                // Byte subtraction wraps: gray 200 is stored as -56, and -56-128 wraps to 72,
                // which is 200-128.
                srcImage[i]-=128;
            }
        }

        /**
         * 执行抖动处理
         * 误差扩散矩阵 (除以48) 如下
         0   0   *   7   5
         3   5   7   5   3
         1   3   5   3   1
         */

        public void performDithering() {

            //清零
            Arrays.fill(destImage,(byte)0);
            // Running index y*width+x; adding width reaches the next row and 2*width the row
            // after.
            int cur_line_offset=0;
            //进行矩阵扩散
            for(int y=0;y<height;y++){
                //逐个像素遍历
                for(int x=0;x<width;x++){
                    //变换回无符号范围，并加8用于四舍五入
                    int old_srcImage_value=srcImage[cur_line_offset]+destImage[cur_line_offset]+128+8;
                    //四舍五入计算出新的值
                    int new_srcImage_value;
                    // Quantises to multiples of 16 in 0..240, with +8 rounding: gray 100 gives
                    // 108, level 96, error 4, and the right neighbour gets round(7/48*4)=1.
                    if(old_srcImage_value>240){
                        new_srcImage_value=240;
                    }else if(old_srcImage_value<0){
                        new_srcImage_value=0;
                    }else {
                        // Masking floors to a multiple of 16; values above 240 are clamped first.
                        new_srcImage_value=(old_srcImage_value&0xf0);
                    }
                    // Subtracting the +8 again gives the true error: gray 255 with no carried
                    // error gives 263, level 240, err 15, and the right neighbour gets
                    // round(7/48*15) = 2.
                    double err=old_srcImage_value-8-new_srcImage_value;//求出误差
                    // This slot held the error carried into this pixel, already used above, so it
                    // can now hold the output.
                    destImage[cur_line_offset]=(byte)(new_srcImage_value-128);
                    // The x bounds keep offsets from spilling into another row, and the compound
                    // assignment narrows each rounded long to byte; the twelve weights sum to
                    // 48/48.
                    if(x<width-1)destImage[cur_line_offset+1]+=Math.round(diffuse_matrix[0][3]*err);
                    if(x<width-2)destImage[cur_line_offset+2]+=Math.round(diffuse_matrix[0][4]*err);
                    // Error goes only right or downward, into pixels not yet visited, so each
                    // pixel is final once passed.
                    if(y<height-1){
                        if(x>=2)destImage[cur_line_offset+width-2]+=Math.round(diffuse_matrix[1][0]*err);
                        if(x>=1)destImage[cur_line_offset+width-1]+=Math.round(diffuse_matrix[1][1]*err);
                        destImage[cur_line_offset+width]+=Math.round(diffuse_matrix[1][2]*err);
                        if(x<width-1)destImage[cur_line_offset+width+1]+=Math.round(diffuse_matrix[1][3]*err);
                        if(x<width-2)destImage[cur_line_offset+width+2]+=Math.round(diffuse_matrix[1][4]*err);
                    }
                    if(y<height-2){
                        if(x>=2)destImage[cur_line_offset+2*width-2]+=Math.round(diffuse_matrix[2][0]*err);
                        if(x>=1)destImage[cur_line_offset+2*width-1]+=Math.round(diffuse_matrix[2][1]*err);
                        destImage[cur_line_offset+2*width]+=Math.round(diffuse_matrix[2][2]*err);
                        if(x<width-1)destImage[cur_line_offset+2*width+1]+=Math.round(diffuse_matrix[2][3]*err);
                        if(x<width-2)destImage[cur_line_offset+2*width+2]+=Math.round(diffuse_matrix[2][4]*err);
                    }

                    cur_line_offset++;
                }
            }
            //变回原先数据
            for(int i=0;i<width*height;i++){
                // Shifts back, so each byte holds a level 0..240 as unsigned bits; for example 240
                // is stored as -16.
                destImage[i]+=128;
            }
        }

        public byte[] getResult(){
            // Returns the internal array itself; another performDithering run starts again from
            // srcImage and overwrites it.
            return destImage;
        }
    }

}
