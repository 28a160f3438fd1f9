package mac5855.app.controllers;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logica de negocios que o Controller carrega pelo nome do parametro business.
 */
public interface BusinessLogic {

	/**
	 * Runs one action for the request; any exception it throws goes on to the caller.
	 */
	public void execute(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
