/*
 * A gd-backed file whose directory listings return SecureFileTree objects instead of plain files.
 * Both listFiles overrides rebuild each child from its absolute path, so code holding a File
 * reference still gets the subtype and can list further down the tree.
 */
package com.privenex.porting;

import java.io.File;
import java.io.FileFilter;

public final class SecureFileTree extends SecureFile
{
    public SecureFileTree(String path)
    {
        super(path);
    }

    public SecureFileTree(SecureFileTree dir, String fileName)
    {
        super(dir, fileName);
    }

    public SecureFileTree(String dirPath, String fileName)
    {
        super(dirPath, fileName);
    }
    
    /**
     * The file's path inside the secure container.
     */
    public final String getSecurePath()
    {
        return getAbsolutePath();
    }

    /**
     * Calls super.listFiles() rather than this.listFiles(), which delegates back here and would
     * recurse without end; a null listing is passed on as null, and children keep the order super
     * returned them in.
     */
    public final SecureFileTree[] listSecureFiles()
    {
        File[] fileList = super.listFiles();
        SecureFileTree child[] = null;
        
        if ( fileList == null )
        {
            return null;
        }
        
        child = new SecureFileTree[fileList.length];
        for ( int i = 0; i < fileList.length; i++ )
        {
            child[i] = new SecureFileTree( fileList[i].getAbsolutePath() );
        }
        
        return child;
    }
    
    /**
     * Routes the no-argument listing through listSecureFiles so callers typed to File also receive
     * SecureFileTree children.
     */
    @Override
    public final File[] listFiles()
    {
        return this.listSecureFiles();
    }
    
    @Override
    public final File[] listFiles( FileFilter filter )
    {
        // The filter is applied by super to the plain children before they are wrapped, so it
        // never sees a SecureFileTree.
        File[] fileList = super.listFiles( filter );
        SecureFileTree child[] = null;
        
        if ( fileList == null )
        {
            return null;
        }
        
        child = new SecureFileTree[fileList.length];
        for ( int i = 0; i < fileList.length; i++ )
        {
            child[i] = new SecureFileTree( fileList[i].getAbsolutePath() );
        }
        
        return child;
    }
}
