package common;

// Interface de tratamento de excecoes, a ser implementada pelas classes que a utilizarem.
public interface ExceptionHandler {
	/**
	 * Called with each caught exception; implementations choose the response.
	 */
	public void handleException(Exception e);
}
