/*
 * Holds a text range as start and end line and column, which may be given in either order.
 * getNormalized puts the earlier point first, and both getIntersection methods work on that
 * normalized form to clip a span of columns against the range. These methods return new objects
 * and leave this one unchanged.
 */
package cyrizo.core.editor;

public class TextSelection {

	public int startLine, startColumn, endLine, endColumn;

    public TextSelection()
    {
        startLine = 0;
        startColumn = 0;
        endLine = 0;
        endColumn = 0;
    }
    
    public TextSelection(int startLine, int startColumn, int endLine, int endColumn)
    {
        this.startLine = startLine;
        this.startColumn = startColumn;
        this.endLine = endLine;
        this.endColumn = endColumn;
    }

    public TextSelection(TextSelection rhs)
    {
        this.startLine = rhs.startLine;
        this.startColumn = rhs.startColumn;
        this.endLine = rhs.endLine;
        this.endColumn = rhs.endColumn;
    }

    public TextSelection expandTo(int line, int column)
    {
        return new TextSelection(this.startLine, this.startColumn, line, column);
    }

    public TextSelection getNormalized()
    {
        TextSelection normalized = new TextSelection();

        // Backwards on one line: only the columns are swapped, so 0,5-0,2 becomes 0,2-0,5.
        if((startLine == endLine) && (startColumn > endColumn))
        {
            normalized.startLine = startLine;
            normalized.startColumn = endColumn;
            normalized.endLine = endLine;
            normalized.endColumn = startColumn;
        }
        else if(startLine <= endLine)
        {
            normalized.startLine = startLine;
            normalized.startColumn = startColumn;
            normalized.endLine = endLine;
            normalized.endColumn = endColumn;
        }
        else
        {
            // Start line after end line: the two points are swapped whole.
            normalized.endLine = startLine;
            normalized.endColumn = startColumn;
            normalized.startLine = endLine;
            normalized.startColumn = endColumn;
        }

        return normalized;
    }

    public TextSelection getIntersection(int startIndex, int endIndex)
    {
        TextSelection normalized = getNormalized();

        // fora a esquerda
        if(endIndex < normalized.startColumn)
        {
            return null;
        }
        // fora a direita
        else if(startIndex > normalized.endColumn)
        {
            return null;
        }
        // totalmente dentro
        else if((startIndex >= normalized.startColumn) && ((endIndex <= normalized.endColumn)))
        {
            return new TextSelection(0, startIndex, 0, endIndex);
        }
        // corta ou contem os extermes direito
        else if((startIndex >= normalized.startColumn) && ((endIndex >= normalized.endColumn)))
        {
            return new TextSelection(0, startIndex, 0, normalized.endColumn);
        }
        // corta ou contem extermos esquerdo
        else if((startIndex <= normalized.startColumn) && ((endIndex <= normalized.endColumn)))
        {
            return new TextSelection(0, normalized.startColumn, 0, endIndex);
        }
        else
        {
            return new TextSelection(0, normalized.startColumn, 0, normalized.endColumn);
        }
    }

    /**
     * Retorna a interseção
     *
     * @param line Linha atual
     * @param startIndex Inicio da Linha
     * @param endIndex Fim da Linha
     * @return Intersecção
     */
	public TextSelection getIntersection(int line, int startIndex, int endIndex)
		    {
		        TextSelection normalized = getNormalized();

                if((line < normalized.startLine) || (line > normalized.endLine))
                    return null;

		        if((normalized.startLine == normalized.endLine))
		        {
		            return new TextSelection(line, Math.max(normalized.startColumn, startIndex), line, Math.min(normalized.endColumn, endIndex));
		        }
		        else if(line == normalized.startLine)
		        {
		            return new TextSelection(line, Math.max(normalized.startColumn, startIndex), line, endIndex);
		        }
		        else if(line == normalized.endLine)
		        {
		            return new TextSelection(line, 0, line, Math.min(normalized.endColumn, endIndex));
		        }
		        else
		            return new TextSelection(line, 0, line, endIndex);
		    }

    @Override
    public String toString()
    {
        return startLine + "," + startColumn + "-" + endLine + "," + endColumn;
    }

}
