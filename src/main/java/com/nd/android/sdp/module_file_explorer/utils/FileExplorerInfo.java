/*
 * Plain record for one entry in the file list, with public fields that the utilities fill in.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FileExplorerInfo {
    /**文件名**/
    public String fileName;
    /**是否是文件夹**/
    public boolean    IsDir;
    /**文件路径**/
    public String filePath;
    /**文件大小**/
    public long fileSize;
    /**文件个数**/
    public int Count;
    /**最近修改时间**/
    public long ModifiedDate;
    /**是否被选中**/
    public boolean Selected;

    public FileExplorerInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Two entries are equal when name and path match, whatever their size, date or selection; both
     * fields must be non-null, since they are dereferenced directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileExplorerInfo that = (FileExplorerInfo) o;

        if (!fileName.equals(that.fileName)) return false;
        return filePath.equals(that.filePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries get equal hashes.
        int result = fileName.hashCode();
        result = 31 * result + filePath.hashCode();
        return result;
    }
}
