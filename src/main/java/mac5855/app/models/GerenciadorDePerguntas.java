/*
 * Keeps an in-memory list of questions behind one shared static instance and lets callers block
 * until questions newer than one they have already seen arrive. Adding a question wakes every
 * waiting thread, and each one re-filters the whole list by id. All reads and writes go through
 * the instance's lock.
 */
package mac5855.app.models;

import java.util.ArrayList;
import java.util.List;

public class GerenciadorDePerguntas {
  
  private static GerenciadorDePerguntas instancia = new GerenciadorDePerguntas();
  private List<Pergunta> perguntasDoSite = new ArrayList<Pergunta>();
  
  /**
   * notifyAll rather than notify, so every blocked reader wakes and rechecks against its own
   * last-seen question.
   */
  public synchronized void adicionaPergunta(Pergunta pergunta) {
    perguntasDoSite.add(pergunta);
    notifyAll();
  }
  
  /**
   * A null argument returns a copy of every question. Otherwise it keeps those with a larger id:
   * ids 1, 2, 3 with last seen 2 give [3]. A new list is returned so callers can iterate it
   * outside the lock.
   */
  private synchronized List<Pergunta> pegaPerguntasMaisNovas(Pergunta ultimaPerguntaVista) {
    if (ultimaPerguntaVista == null) {
      return new ArrayList<Pergunta>(perguntasDoSite);
    }
    
    List<Pergunta> perguntasMaisNovas = new ArrayList<Pergunta>();
    for (Pergunta pergunta: perguntasDoSite) {
      if (pergunta.ehMaisNova(ultimaPerguntaVista)) {
        perguntasMaisNovas.add(pergunta);
      }
    }
    
    return perguntasMaisNovas;
  }
  
  // Blocks until at least one question newer than the last one seen exists; an interrupt ends the
  // wait with an empty list and keeps the thread interrupted
  public synchronized List<Pergunta> pegaEEsperaPorPerguntasMaisNovas(Pergunta ultimaPerguntaVista) {
    // The check is repeated after each wakeup because wait can return spuriously, or after an
    // addition that is not newer for this caller.
    while (true) {
      List<Pergunta> perguntasMaisNovas = pegaPerguntasMaisNovas(ultimaPerguntaVista);
      
      if (perguntasMaisNovas.size() > 0) {
        return perguntasMaisNovas;
      }
      
      try {
        wait();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return perguntasMaisNovas;
      }
    }
  }
  
  public static GerenciadorDePerguntas getInstancia() {
    return instancia;
  }

}
